/*
 * Supplies the nested DocumentValidityFinishesEvent.Factory, built from a
 * DocumentCaptureConfiguration, to a Dagger graph. get resolves the configuration provider and
 * forwards the value to newInstance.
 */
package com.renbelia.mobile.android.documentcapture.domain.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

public final class DocumentValidityFinishesEvent_Factory_Factory implements Factory<DocumentValidityFinishesEvent.Factory> {
    /**
     * Configuration source, queried again on every get call.
     */
    public final Provider<DocumentCaptureConfiguration> configurationProvider;

    public DocumentValidityFinishesEvent_Factory_Factory(Provider<DocumentCaptureConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static DocumentValidityFinishesEvent_Factory_Factory create(Provider<DocumentCaptureConfiguration> configurationProvider) {
        return new DocumentValidityFinishesEvent_Factory_Factory(configurationProvider);
    }

    public static DocumentValidityFinishesEvent.Factory newInstance(DocumentCaptureConfiguration documentCaptureConfiguration) {
        // Usable on its own when a configuration is already in hand, bypassing the provider.
        return new DocumentValidityFinishesEvent.Factory(documentCaptureConfiguration);
    }

    @Override
    public DocumentValidityFinishesEvent.Factory get() {
        // Each call builds a separate event factory instance.
        return newInstance(this.configurationProvider.get());
    }
}
