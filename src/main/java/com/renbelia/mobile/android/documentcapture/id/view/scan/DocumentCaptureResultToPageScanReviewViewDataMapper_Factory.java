/*
 * Supplies DocumentCaptureResultToPageScanReviewViewDataMapper instances to the Dagger graph. The
 * constructor or create() stores a DocumentCaptureConfiguration provider, and each get() reads a
 * configuration from it and passes it to newInstance, which builds a new mapper every time.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;
import dagger.internal.Provider;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

public final class DocumentCaptureResultToPageScanReviewViewDataMapper_Factory implements Factory {
    /**
     * Raw Provider, so get() has to cast its result; a provider bound to another type fails with
     * ClassCastException only when get() runs, not at compile time.
     */
    public final Provider configurationProvider;

    @Override
    public DocumentCaptureResultToPageScanReviewViewDataMapper get() {
        return newInstance((DocumentCaptureConfiguration) configurationProvider.get());
    }

    public DocumentCaptureResultToPageScanReviewViewDataMapper_Factory(Provider<DocumentCaptureConfiguration> configurationProvider) {
        this.configurationProvider = configurationProvider;
    }

    public static DocumentCaptureResultToPageScanReviewViewDataMapper_Factory create(Provider<DocumentCaptureConfiguration> configurationProvider) {
        return new DocumentCaptureResultToPageScanReviewViewDataMapper_Factory(configurationProvider);
    }

    public static DocumentCaptureResultToPageScanReviewViewDataMapper newInstance(DocumentCaptureConfiguration configuration) {
        return new DocumentCaptureResultToPageScanReviewViewDataMapper(configuration);
    }
}
