/*
 * Builds DocumentSelectionMapper objects for Dagger from two mapper dependencies, a country mapper
 * and a capture-objective-type mapper. Both providers are kept as public final fields and are read
 * only when get() runs, so building the factory through create() or the constructor resolves
 * nothing yet. get() fetches one value from each provider and hands them to newInstance(). Callers
 * that already hold both mappers can call newInstance() directly.
 */
package com.renbelia.mobile.android.documentcapture.id.view.selection;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentSelectionMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.CountryEntityToViewDataMapper;

public final class IdDocumentRequirementEntityToDocSelectionViewDataMapper_Factory
        implements Factory<DocumentSelectionMapper> {

    public final Provider<CountryEntityToViewDataMapper> countryMapperProvider;
    public final Provider<CaptureObjectiveTypeEntityToViewDataMapper> captureObjectiveTypeMapperProvider;

    public IdDocumentRequirementEntityToDocSelectionViewDataMapper_Factory(
            Provider<CountryEntityToViewDataMapper> countryMapperProvider,
            Provider<CaptureObjectiveTypeEntityToViewDataMapper> captureObjectiveTypeMapperProvider) {
        this.countryMapperProvider = countryMapperProvider;
        this.captureObjectiveTypeMapperProvider = captureObjectiveTypeMapperProvider;
    }

    @Override
    public DocumentSelectionMapper get() {
        // Java evaluates these arguments left to right, so the country mapper is fetched first; if
        // that provider throws, the second provider is never queried and no mapper is built.
        return newInstance(
                this.countryMapperProvider.get(),
                this.captureObjectiveTypeMapperProvider.get());
    }

    public static IdDocumentRequirementEntityToDocSelectionViewDataMapper_Factory create(
            Provider<CountryEntityToViewDataMapper> countryMapperProvider,
            Provider<CaptureObjectiveTypeEntityToViewDataMapper> captureObjectiveTypeMapperProvider) {
        return new IdDocumentRequirementEntityToDocSelectionViewDataMapper_Factory(countryMapperProvider,
                captureObjectiveTypeMapperProvider);
    }

    public static DocumentSelectionMapper newInstance(CountryEntityToViewDataMapper countryMapper,
                                                      CaptureObjectiveTypeEntityToViewDataMapper captureObjectiveTypeMapper) {
        return new DocumentSelectionMapper(countryMapper, captureObjectiveTypeMapper);
    }

}
