/*
 * Supplies NetworkConfigurationLocalDataSource objects to Dagger from three providers:
 * SharedPreferences, a Gson instance and a Kotlin CoroutineContext. create() wraps the providers
 * without calling them. Each get() resolves all three providers and passes the values through
 * newInstance to the constructor, so any sharing of these objects is decided by the providers' own
 * scope.
 */
package com.renbelia.mobile.android.remote.configuration.data;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.coroutines.CoroutineContext;

public final class NetworkConfigurationLocalDataSource_Factory implements dagger.internal.Factory<NetworkConfigurationLocalDataSource> {
    /**
     * Resolved afresh on every get(); this factory never caches the preferences object it
     * receives.
     */
    public final dagger.internal.Provider<SharedPreferences> sharedPreferencesProvider;
    public final dagger.internal.Provider<Gson> gsonProvider;
    /**
     * A Kotlin CoroutineContext taken from the graph, passed unchanged as the last constructor
     * argument.
     */
    public final dagger.internal.Provider<CoroutineContext> coroutineContextProvider;

    public NetworkConfigurationLocalDataSource_Factory(dagger.internal.Provider<SharedPreferences> sharedPreferencesProvider,
                                                       dagger.internal.Provider<Gson> gsonProvider, dagger.internal.Provider<CoroutineContext> coroutineContextProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
        this.coroutineContextProvider = coroutineContextProvider;
    }

    @Override
    public NetworkConfigurationLocalDataSource get() {
        // Providers are asked in constructor order, preferences, then Gson, then the coroutine
        // context; if any provider throws, no data source is built.
        return newInstance(
                sharedPreferencesProvider.get(), gsonProvider.get(), coroutineContextProvider.get());
    }

    public static NetworkConfigurationLocalDataSource_Factory create(
            dagger.internal.Provider<SharedPreferences> sharedPreferencesProvider,
            dagger.internal.Provider<Gson> gsonProvider,
            dagger.internal.Provider<CoroutineContext> coroutineContextProvider) {
        return new NetworkConfigurationLocalDataSource_Factory(
                sharedPreferencesProvider, gsonProvider, coroutineContextProvider);
    }

    /**
     * Callers who already hold the three values can use this directly and skip the providers
     * altogether.
     */
    public static NetworkConfigurationLocalDataSource newInstance(
            SharedPreferences sharedPreferences, Gson gson, CoroutineContext coroutineContext) {
        return new NetworkConfigurationLocalDataSource(sharedPreferences, gson, coroutineContext);
    }
}
