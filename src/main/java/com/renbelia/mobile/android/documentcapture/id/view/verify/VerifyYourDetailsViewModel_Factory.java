/*
 * Builds VerifyYourDetailsViewModel objects for Dagger from a credential mapper and a
 * DocumentCaptureConfiguration. Each get() resolves the mapper provider first, then the
 * configuration provider, and passes both to newInstance(), which calls the view model's
 * constructor. The credential mapper type here matches what
 * DocumentScanResultViewDataToBacCredentialMapper_Factory produces, so that factory can serve as
 * credentialMapperProvider.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify;

import com.renbelia.mobile.android.documentcapture.id.verifydetails.DocumentScanResultViewDataToBacCredentialMapper;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class VerifyYourDetailsViewModel_Factory implements Factory<VerifyYourDetailsViewModel> {

    /**
     * Resolved again on every get(); whether each view model gets its own mapper depends on what
     * this provider returns.
     */
    public final Provider<DocumentScanResultViewDataToBacCredentialMapper> credentialMapperProvider;
    public final Provider<DocumentCaptureConfiguration> configurationProvider;

    public VerifyYourDetailsViewModel_Factory(Provider<DocumentScanResultViewDataToBacCredentialMapper> credentialMapperProvider,
                                              Provider<DocumentCaptureConfiguration> configurationProvider) {
        this.credentialMapperProvider = credentialMapperProvider;
        this.configurationProvider = configurationProvider;
    }

    @Override
    public VerifyYourDetailsViewModel get() {
        return newInstance(this.credentialMapperProvider.get(), this.configurationProvider.get());
    }

    public static VerifyYourDetailsViewModel_Factory create(Provider<DocumentScanResultViewDataToBacCredentialMapper> credentialMapperProvider,
                                                            Provider<DocumentCaptureConfiguration> configurationProvider) {
        return new VerifyYourDetailsViewModel_Factory(credentialMapperProvider, configurationProvider);
    }

    public static VerifyYourDetailsViewModel newInstance(DocumentScanResultViewDataToBacCredentialMapper credentialMapper,
                                                         DocumentCaptureConfiguration configuration) {
        return new VerifyYourDetailsViewModel(credentialMapper, configuration);
    }

}
