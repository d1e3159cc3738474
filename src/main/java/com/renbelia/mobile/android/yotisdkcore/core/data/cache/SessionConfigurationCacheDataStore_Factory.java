/*
 * Supplies SessionConfigurationCacheDataStore instances to an injection graph: get() reads the
 * SharedPreferences provider, then the Gson provider, and hands both to newInstance, which runs
 * the constructor.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.cache;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.google.gson.Gson;

public final class SessionConfigurationCacheDataStore_Factory implements Provider {
    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<Gson> gsonProvider;

    public SessionConfigurationCacheDataStore_Factory(Provider<SharedPreferences> preferencesProvider,
            Provider<Gson> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Builds a new store on every call and keeps nothing between calls, so any sharing depends on
     * how the two providers are scoped.
     */
    @Override
    public SessionConfigurationCacheDataStore get() {
        return newInstance(preferencesProvider.get(), gsonProvider.get());
    }

    /**
     * Static creator with the same effect as the constructor.
     */
    public static SessionConfigurationCacheDataStore_Factory create(
            Provider<SharedPreferences> preferencesProvider,
            Provider<Gson> gsonProvider) {
        return new SessionConfigurationCacheDataStore_Factory(preferencesProvider, gsonProvider);
    }

    public static SessionConfigurationCacheDataStore newInstance(SharedPreferences preferences, Gson gson) {
        return new SessionConfigurationCacheDataStore(preferences, gson);
    }
}
