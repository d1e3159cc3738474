/*
 * Supplies the nested DocumentInformationEvent.Factory, which takes a
 * DocumentCaptureConfiguration, to a Dagger graph. get reads the configuration provider and passes
 * the value through newInstance.
 */
package com.renbelia.mobile.android.documentcapture.domain.analytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

public final class DocumentInformationEvent_Factory_Factory implements Factory<DocumentInformationEvent.Factory> {
    /**
     * Configuration source, queried on every get call, so each event factory receives whatever
     * configuration the provider returns at that call.
     */
    public final Provider<DocumentCaptureConfiguration> configurationProvider;

    public DocumentInformationEvent_Factory_Factory(Provider<DocumentCaptureConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static DocumentInformationEvent_Factory_Factory create(Provider<DocumentCaptureConfiguration> configurationProvider) {
        return new DocumentInformationEvent_Factory_Factory(configurationProvider);
    }

    public static DocumentInformationEvent.Factory newInstance(DocumentCaptureConfiguration documentCaptureConfiguration) {
        return new DocumentInformationEvent.Factory(documentCaptureConfiguration);
    }

    @Override
    public DocumentInformationEvent.Factory get() {
        // Each call builds a new event factory rather than reusing an earlier one.
        return newInstance(this.configurationProvider.get());
    }
}
