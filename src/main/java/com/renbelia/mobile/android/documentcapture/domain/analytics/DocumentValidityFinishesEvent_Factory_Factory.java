package com.renbelia.mobile.android.documentcapture.domain.analytics;

import a8.a_2;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

/**
 * Produces the nested DocumentValidityFinishesEvent.Factory, not the event itself. Each get()
 * yields a new one holding whatever configuration the supplier returns at that moment.
 */
public final class DocumentValidityFinishesEvent_Factory_Factory implements a_2<DocumentValidityFinishesEvent.Factory> {
    public final a_2<DocumentCaptureConfiguration> configurationProvider;

    public DocumentValidityFinishesEvent_Factory_Factory(a_2<DocumentCaptureConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static DocumentValidityFinishesEvent_Factory_Factory create(a_2<DocumentCaptureConfiguration> configurationProvider) {
        return new DocumentValidityFinishesEvent_Factory_Factory(configurationProvider);
    }

    public static DocumentValidityFinishesEvent.Factory newInstance(DocumentCaptureConfiguration documentCaptureConfiguration) {
        return new DocumentValidityFinishesEvent.Factory(documentCaptureConfiguration);
    }

    @Override
    public DocumentValidityFinishesEvent.Factory get() {
        return newInstance(this.configurationProvider.get());
    }
}
