/*
 * Supplies ScanErrorToYotiDocsErrorMapper instances, which take no arguments; create() always
 * hands out the same factory, while get() builds a new mapper each time.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanErrorToYotiDocsErrorMapper;

public final class ScanErrorToEntityMapper_Factory implements Factory {
    @Override
    public ScanErrorToYotiDocsErrorMapper get() {
        return newInstance();
    }

    public static ScanErrorToEntityMapper_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static ScanErrorToYotiDocsErrorMapper newInstance() {
        return new ScanErrorToYotiDocsErrorMapper();
    }

    /**
     * Lazy holder: INSTANCE exists from the first create() call onward and is initialized once by
     * the JVM.
     */
    public static final class SingletonHolder {
        public static final ScanErrorToEntityMapper_Factory INSTANCE = new ScanErrorToEntityMapper_Factory();
    }
}
