/*
 * Supplies ScanErrorToSessionStatusMapper instances with no dependencies; create() returns one
 * shared factory, and each get() or newInstance() call makes a new mapper.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;
import com.renbelia.mobile.android.documentcapture.id.scan.ScanErrorToSessionStatusMapper;

public final class ScanErrorToSessionStatusTypeMapper_Factory implements Factory {
    @Override
    public ScanErrorToSessionStatusMapper get() {
        return newInstance();
    }

    public static ScanErrorToSessionStatusTypeMapper_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static ScanErrorToSessionStatusMapper newInstance() {
        return new ScanErrorToSessionStatusMapper();
    }

    /**
     * INSTANCE is created on the first create() call, when this nested class is initialized, and
     * is never replaced.
     */
    public static final class SingletonHolder {
        public static final ScanErrorToSessionStatusTypeMapper_Factory INSTANCE = new ScanErrorToSessionStatusTypeMapper_Factory();
    }
}
