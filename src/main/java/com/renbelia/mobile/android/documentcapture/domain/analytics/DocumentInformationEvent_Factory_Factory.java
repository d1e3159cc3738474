package com.renbelia.mobile.android.documentcapture.domain.analytics;

import a8.a_2;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

/**
 * Produces the nested DocumentInformationEvent.Factory, not the event itself. Each get() yields a
 * new one holding whatever configuration the supplier returns at that moment.
 */
public final class DocumentInformationEvent_Factory_Factory implements a_2<DocumentInformationEvent.Factory> {
    public final a_2<DocumentCaptureConfiguration> configurationProvider;

    public DocumentInformationEvent_Factory_Factory(a_2<DocumentCaptureConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static DocumentInformationEvent_Factory_Factory create(a_2<DocumentCaptureConfiguration> configurationProvider) {
        return new DocumentInformationEvent_Factory_Factory(configurationProvider);
    }

    public static DocumentInformationEvent.Factory newInstance(DocumentCaptureConfiguration documentCaptureConfiguration) {
        return new DocumentInformationEvent.Factory(documentCaptureConfiguration);
    }

    @Override
    public DocumentInformationEvent.Factory get() {
        return newInstance(this.configurationProvider.get());
    }
}
