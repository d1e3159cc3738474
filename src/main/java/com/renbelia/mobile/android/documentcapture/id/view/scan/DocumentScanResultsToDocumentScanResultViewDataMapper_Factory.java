/*
 * Builds DocumentScanResultsToDocumentScanResultViewDataMapper instances, which need no
 * dependencies, so the factory keeps no state and one shared factory serves every caller while
 * each get() makes a new mapper.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;

public final class DocumentScanResultsToDocumentScanResultViewDataMapper_Factory implements Factory {
    @Override
    public DocumentScanResultsToDocumentScanResultViewDataMapper get() {
        return newInstance();
    }

    public static DocumentScanResultsToDocumentScanResultViewDataMapper_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static DocumentScanResultsToDocumentScanResultViewDataMapper newInstance() {
        return new DocumentScanResultsToDocumentScanResultViewDataMapper();
    }

    /**
     * Holder class: INSTANCE is created once, when create() first touches this class, and JVM
     * class initialization makes that thread safe.
     */
    public static final class SingletonHolder {
        public static final DocumentScanResultsToDocumentScanResultViewDataMapper_Factory INSTANCE = new DocumentScanResultsToDocumentScanResultViewDataMapper_Factory();
    }
}
