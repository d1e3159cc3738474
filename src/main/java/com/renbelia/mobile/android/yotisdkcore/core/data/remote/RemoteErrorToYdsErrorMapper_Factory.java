/*
 * Hands out RemoteErrorToYdsErrorMapper objects, which take no dependencies. The factory itself is
 * a single shared instance held in InstanceHolder, while get() builds a new mapper on each call.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.remote;

import javax.inject.Provider;

public final class RemoteErrorToYdsErrorMapper_Factory implements Provider {
    @Override
    public RemoteErrorToYdsErrorMapper get() {
        return newInstance();
    }

    public static RemoteErrorToYdsErrorMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RemoteErrorToYdsErrorMapper newInstance() {
        return new RemoteErrorToYdsErrorMapper();
    }

    /**
     * A nested holder class, so INSTANCE is created only when the holder is first used, which
     * create() triggers.
     */
    public static final class InstanceHolder {
        public static final RemoteErrorToYdsErrorMapper_Factory INSTANCE = new RemoteErrorToYdsErrorMapper_Factory();
    }
}
