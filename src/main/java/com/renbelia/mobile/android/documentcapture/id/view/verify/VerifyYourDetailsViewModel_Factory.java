package com.renbelia.mobile.android.documentcapture.id.view.verify;

import com.renbelia.mobile.android.documentcapture.id.verifydetails.DocumentScanResultViewDataToBacCredentialMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

import a8.a_2;

/**
 * Each get() makes a new VerifyYourDetailsViewModel from a credential mapper and the capture
 * configuration, both fetched anew from their providers.
 */
public final class VerifyYourDetailsViewModel_Factory implements a_2<VerifyYourDetailsViewModel> {

    public final a_2<DocumentScanResultViewDataToBacCredentialMapper> credentialMapperProvider;
    public final a_2<DocumentCaptureConfiguration> configurationProvider;

    public VerifyYourDetailsViewModel_Factory(a_2<DocumentScanResultViewDataToBacCredentialMapper> credentialMapperProvider,
                                              a_2<DocumentCaptureConfiguration> configurationProvider) {
        this.credentialMapperProvider = credentialMapperProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public VerifyYourDetailsViewModel get() {
        // The credential mapper is requested before the configuration. If either provider throws,
        // no view model is created.
        return newInstance(this.credentialMapperProvider.get(), this.configurationProvider.get());
    }

    public static VerifyYourDetailsViewModel_Factory create(a_2<DocumentScanResultViewDataToBacCredentialMapper> credentialMapperProvider,
                                                            a_2<DocumentCaptureConfiguration> configurationProvider) {
        return new VerifyYourDetailsViewModel_Factory(credentialMapperProvider, configurationProvider);
    }

    /**
     * Direct construction path that skips the providers. Arguments reach the constructor in the
     * same order.
     */
    public static VerifyYourDetailsViewModel newInstance(DocumentScanResultViewDataToBacCredentialMapper credentialMapper,
                                                         DocumentCaptureConfiguration configuration) {
        return new VerifyYourDetailsViewModel(credentialMapper, configuration);
    }

}
