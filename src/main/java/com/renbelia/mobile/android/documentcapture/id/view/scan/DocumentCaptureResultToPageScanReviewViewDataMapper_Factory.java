package com.renbelia.mobile.android.documentcapture.id.view.scan;

import a8.a_2;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

/**
 * Builds a DocumentCaptureResultToPageScanReviewViewDataMapper from a single configuration source.
 * Each call to get() makes a new mapper.
 */
public final class DocumentCaptureResultToPageScanReviewViewDataMapper_Factory implements a_2 {
    public final a_2 configurationProvider;

    @Override
    public DocumentCaptureResultToPageScanReviewViewDataMapper get() {
        // The field has no type argument, so the result of get() must be cast. A source of any
        // other type fails here with ClassCastException, not when the factory is built.
        return newInstance((DocumentCaptureConfiguration) configurationProvider.get());
    }

    public DocumentCaptureResultToPageScanReviewViewDataMapper_Factory(a_2<DocumentCaptureConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static DocumentCaptureResultToPageScanReviewViewDataMapper_Factory create(a_2<DocumentCaptureConfiguration> configurationProvider) {
        return new DocumentCaptureResultToPageScanReviewViewDataMapper_Factory(configurationProvider);
    }

    public static DocumentCaptureResultToPageScanReviewViewDataMapper newInstance(DocumentCaptureConfiguration configuration) {
        return new DocumentCaptureResultToPageScanReviewViewDataMapper(configuration);
    }
}
