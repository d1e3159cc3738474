/*
 * Supplies NetworkConfigurationEntityToDataMapper objects to Dagger with no dependencies; create()
 * always returns the single factory kept in InstanceHolder.
 */
package com.renbelia.mobile.android.remote.configuration.data;

public final class NetworkConfigurationEntityToDataMapper_Factory implements dagger.internal.Factory<NetworkConfigurationEntityToDataMapper> {
    @Override
    public NetworkConfigurationEntityToDataMapper get() {
        return newInstance();
    }

    public static NetworkConfigurationEntityToDataMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public abstract static class InstanceHolder {
        public static final NetworkConfigurationEntityToDataMapper_Factory INSTANCE = new NetworkConfigurationEntityToDataMapper_Factory();
    }

    /**
     * Builds a new mapper on every call, so two calls to get() return two different objects.
     */
    public static NetworkConfigurationEntityToDataMapper newInstance() {
        return new NetworkConfigurationEntityToDataMapper();
    }
}
