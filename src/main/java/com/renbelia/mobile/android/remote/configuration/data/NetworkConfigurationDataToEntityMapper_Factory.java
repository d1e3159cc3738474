/*
 * Supplies NetworkConfigurationDataToEntityMapper objects to Dagger with no dependencies; create()
 * always returns the single factory kept in InstanceHolder.
 */
package com.renbelia.mobile.android.remote.configuration.data;

public final class NetworkConfigurationDataToEntityMapper_Factory implements dagger.internal.Factory<NetworkConfigurationDataToEntityMapper> {
    @Override
    public NetworkConfigurationDataToEntityMapper get() {
        return newInstance();
    }

    public static NetworkConfigurationDataToEntityMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public abstract static class InstanceHolder {
        public static final NetworkConfigurationDataToEntityMapper_Factory INSTANCE = new NetworkConfigurationDataToEntityMapper_Factory();
    }

    /**
     * Builds a new mapper on every call, so two calls to get() return two different objects.
     */
    public static NetworkConfigurationDataToEntityMapper newInstance() {
        return new NetworkConfigurationDataToEntityMapper();
    }
}
