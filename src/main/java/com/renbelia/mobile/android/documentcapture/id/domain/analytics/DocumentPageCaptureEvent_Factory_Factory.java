/*
 * Creates a DocumentPageCaptureEvent.DocumentPageCaptureEventFactory from a
 * DocumentCaptureConfiguration. get() reads the configuration Provider on each call, so each
 * factory built gets whatever configuration that Provider returns at that moment.
 */
package com.renbelia.mobile.android.documentcapture.id.domain.analytics;

import javax.inject.Provider;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

public final class DocumentPageCaptureEvent_Factory_Factory implements Provider {
    public final Provider<DocumentCaptureConfiguration> configurationProvider;
    
    public DocumentPageCaptureEvent_Factory_Factory(Provider<DocumentCaptureConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }
    
    @Override
    public DocumentPageCaptureEvent.DocumentPageCaptureEventFactory get() {
        return newInstance(configurationProvider.get());
    }
    
    public static DocumentPageCaptureEvent_Factory_Factory create(
            Provider<DocumentCaptureConfiguration> configurationProvider) {
        return new DocumentPageCaptureEvent_Factory_Factory(configurationProvider);
    }
    
    /**
     * Can be called directly with a configuration already at hand, skipping the Provider.
     */
    public static DocumentPageCaptureEvent.DocumentPageCaptureEventFactory newInstance(
            DocumentCaptureConfiguration configurationProvider) {
        return new DocumentPageCaptureEvent.DocumentPageCaptureEventFactory(configurationProvider);
    }
}
