/*
 * Builds IdDocumentScanResultViewDataToEntityMapper objects for Dagger from five dependencies: a
 * document type mapper, a LocaleSource, an ImageDimensionsReader, an Iso2CountryCodeProvider and a
 * Kotlin CoroutineContext. The factory holds one Provider per dependency and resolves none of them
 * until get(). Each get() pulls one value from every provider and passes the five to
 * newInstance(), which calls the mapper's constructor with the parameters in the same order. The
 * fields, the constructor, create() and newInstance() all list the dependencies in that order, so
 * adding or reordering a dependency means changing all of them together.
 */
package com.renbelia.mobile.android.documentcapture.id.view.upload;

import app.locale2.LocaleSource;

import com.renbelia.mobile.android.documentcapture.id.ui.IdDocumentScanResultViewDataToEntityMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper;
import com.renbelia.mobile.android.yotidocs.common.ImageDimensionsReader;
import com.renbelia.mobile.android.yotisdkcore.core.domain.country_code.Iso2CountryCodeProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.coroutines.CoroutineContext;

public final class IdDocumentScanResultViewDataToEntityMapper_Factory implements Factory<IdDocumentScanResultViewDataToEntityMapper> {

    public final Provider<DocumentTypeViewDataToEntityMapper> documentTypeMapperProvider;
    /**
     * Supplies the LocaleSource that becomes newInstance's second argument, where the parameter is
     * named resultArguments.
     */
    public final Provider<LocaleSource> resultArgumentsProvider;
    public final Provider<ImageDimensionsReader> imageDimensionsReaderProvider;
    public final Provider<Iso2CountryCodeProvider> countryCodeProviderProvider;
    /**
     * The CoroutineContext is passed to the mapper as plain data; this factory runs nothing on it.
     */
    public final Provider<CoroutineContext> coroutineContextProvider;

    public IdDocumentScanResultViewDataToEntityMapper_Factory(Provider<DocumentTypeViewDataToEntityMapper> documentTypeMapperProvider,
                                                              Provider<LocaleSource> resultArgumentsProvider,
                                                              Provider<ImageDimensionsReader> imageDimensionsReaderProvider,
                                                              Provider<Iso2CountryCodeProvider> countryCodeProviderProvider,
                                                              Provider<CoroutineContext> coroutineContextProvider) {
        this.documentTypeMapperProvider = documentTypeMapperProvider;
        this.resultArgumentsProvider = resultArgumentsProvider;
        this.imageDimensionsReaderProvider = imageDimensionsReaderProvider;
        this.countryCodeProviderProvider = countryCodeProviderProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public IdDocumentScanResultViewDataToEntityMapper get() {
        // The five get() calls run left to right in field order; if one throws, the providers
        // after it are not queried and no mapper is returned.
        return newInstance(this.documentTypeMapperProvider.get(),
                this.resultArgumentsProvider.get(),
                this.imageDimensionsReaderProvider.get(),
                this.countryCodeProviderProvider.get(),
                this.coroutineContextProvider.get());
    }

    public static IdDocumentScanResultViewDataToEntityMapper_Factory create(Provider<DocumentTypeViewDataToEntityMapper> documentTypeMapperProvider,
                                                                            Provider<LocaleSource> resultArgumentsProvider,
                                                                            Provider<ImageDimensionsReader> imageDimensionsReaderProvider,
                                                                            Provider<Iso2CountryCodeProvider> countryCodeProviderProvider,
                                                                            Provider<CoroutineContext> coroutineContextProvider) {
        // A null provider passed here is stored as is and fails with a NullPointerException only
        // when get() reaches it.
        return new IdDocumentScanResultViewDataToEntityMapper_Factory(documentTypeMapperProvider,
                resultArgumentsProvider,
                imageDimensionsReaderProvider,
                countryCodeProviderProvider,
                coroutineContextProvider);
    }

    /**
     * Callers that already hold all five values can use this directly and skip the providers.
     */
    public static IdDocumentScanResultViewDataToEntityMapper newInstance(DocumentTypeViewDataToEntityMapper documentTypeMapper,
                                                                         LocaleSource resultArguments,
                                                                         ImageDimensionsReader imageDimensionsReader,
                                                                         Iso2CountryCodeProvider countryCodeProvider,
                                                                         CoroutineContext coroutineContext) {
        return new IdDocumentScanResultViewDataToEntityMapper(documentTypeMapper,
                resultArguments,
                imageDimensionsReader,
                countryCodeProvider,
                coroutineContext);
    }

}
