/*
 * Supplies SimpleCameraScanDocumentFactory instances built without arguments; every create()
 * returns the same stateless factory, and each get() builds a fresh
 * SimpleCameraScanDocumentFactory.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;
import com.renbelia.mobile.android.documentcapture.id.scan.SimpleCameraScanDocumentFactory;

public final class ScanFragmentFactoryWrapper_Factory implements Factory {
    @Override
    public SimpleCameraScanDocumentFactory get() {
        return newInstance();
    }

    public static ScanFragmentFactoryWrapper_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static SimpleCameraScanDocumentFactory newInstance() {
        return new SimpleCameraScanDocumentFactory();
    }

    /**
     * Holding INSTANCE in a nested class delays its creation until create() is first called, and
     * the JVM runs that initialization only once.
     */
    public static final class SingletonHolder {
        public static final ScanFragmentFactoryWrapper_Factory INSTANCE = new ScanFragmentFactoryWrapper_Factory();
    }
}
