package com.renbelia.mobile.android.documentcapture.id.view.scan;

import a8.a_2;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanConfigurationMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;

/**
 * Despite the class name, this factory builds a ScanConfigurationMapper from a
 * DocumentTypeEntityToViewDataMapper and the capture configuration.
 */
public final class IdDocumentResourceEntityToViewDataMapper_Factory implements a_2 {
    public final a_2 documentTypeMapperProvider;
    public final a_2 configurationProvider;

    @Override
    public ScanConfigurationMapper get() {
        // Order must match newInstance: the document type mapper goes first and the configuration
        // second. A swap throws ClassCastException on get(). Both sources are read again on every
        // call.
        return newInstance((DocumentTypeEntityToViewDataMapper) documentTypeMapperProvider.get(),
                (DocumentCaptureConfiguration) configurationProvider.get());
    }

    public IdDocumentResourceEntityToViewDataMapper_Factory(a_2<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider,
            a_2<DocumentCaptureConfiguration> configurationProvider) {
        this.documentTypeMapperProvider = documentTypeMapperProvider;
        this.configurationProvider = configurationProvider;
    }

    public static IdDocumentResourceEntityToViewDataMapper_Factory create(a_2<DocumentTypeEntityToViewDataMapper> documentTypeMapperProvider,
            a_2<DocumentCaptureConfiguration> configurationProvider) {
        return new IdDocumentResourceEntityToViewDataMapper_Factory(documentTypeMapperProvider,
                configurationProvider);
    }

    public static ScanConfigurationMapper newInstance(DocumentTypeEntityToViewDataMapper documentTypeMapper,
            DocumentCaptureConfiguration configuration) {
        return new ScanConfigurationMapper(documentTypeMapper, configuration);
    }
}
