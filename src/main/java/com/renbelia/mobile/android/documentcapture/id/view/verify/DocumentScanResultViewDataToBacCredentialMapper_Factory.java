/*
 * Supplies DocumentScanResultViewDataToBacCredentialMapper objects for Dagger. One factory
 * instance, reached through create(), is shared, and each get() on it builds a new mapper with no
 * arguments.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify;

import com.renbelia.mobile.android.documentcapture.id.verifydetails.DocumentScanResultViewDataToBacCredentialMapper;

import dagger.internal.Factory;

public final class DocumentScanResultViewDataToBacCredentialMapper_Factory implements Factory<DocumentScanResultViewDataToBacCredentialMapper> {

    public static final class InstanceHolder {
        /**
         * The JVM runs this initializer once, on the first access to InstanceHolder, so create()
         * always returns the same object.
         */
        public static final DocumentScanResultViewDataToBacCredentialMapper_Factory INSTANCE = new DocumentScanResultViewDataToBacCredentialMapper_Factory();
    }

    @Override
    public DocumentScanResultViewDataToBacCredentialMapper get() {
        return newInstance();
    }

    public static DocumentScanResultViewDataToBacCredentialMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static DocumentScanResultViewDataToBacCredentialMapper newInstance() {
        return new DocumentScanResultViewDataToBacCredentialMapper();
    }

}
