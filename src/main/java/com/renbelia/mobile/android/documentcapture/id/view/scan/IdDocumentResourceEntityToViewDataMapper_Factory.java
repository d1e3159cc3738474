/*
 * Supplies ScanConfigurationMapper instances to the Dagger graph; go by get() and newInstance, not
 * the class name, for what it builds. It stores a DocumentTypeEntityToViewDataMapper provider and
 * a DocumentCaptureConfiguration provider. Each get() reads both, and newInstance passes them in
 * that order to the ScanConfigurationMapper constructor, so every call returns a new mapper.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;
import dagger.internal.Provider;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanConfigurationMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;

public final class IdDocumentResourceEntityToViewDataMapper_Factory implements Factory {
    /**
     * Raw Provider fields; get() casts their results, so a binding of the wrong type fails only at
     * that call.
     */
    public final Provider documentTypeMapperProvider;
    public final Provider configurationProvider;

    @Override
    public ScanConfigurationMapper get() {
        return newInstance((DocumentTypeEntityToViewDataMapper) documentTypeMapperProvider.get(),
                (DocumentCaptureConfiguration) configurationProvider.get());
    }

    public IdDocumentResourceEntityToViewDataMapper_Factory(Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider,
            Provider<DocumentCaptureConfiguration> configurationProvider) {
        this.documentTypeMapperProvider = documentTypeMapperProvider;
        this.configurationProvider = configurationProvider;
    }

    public static IdDocumentResourceEntityToViewDataMapper_Factory create(Provider<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider,
            Provider<DocumentCaptureConfiguration> configurationProvider) {
        return new IdDocumentResourceEntityToViewDataMapper_Factory(documentTypeMapperProvider,
                configurationProvider);
    }

    /**
     * Usable without Dagger: callers passing ready values get the same kind of mapper that get()
     * builds from the providers.
     */
    public static ScanConfigurationMapper newInstance(DocumentTypeEntityToViewDataMapper documentTypeMapper,
            DocumentCaptureConfiguration configuration) {
        return new ScanConfigurationMapper(documentTypeMapper, configuration);
    }
}
