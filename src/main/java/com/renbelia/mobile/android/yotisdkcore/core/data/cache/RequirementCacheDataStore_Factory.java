/*
 * Builds RequirementCacheDataStore objects for a javax.inject dependency graph. The four providers
 * are held from construction. Each get() call pulls one value from each provider, in the order
 * preferences, requirement id, I/O coroutine context, Gson, and passes them to newInstance, which
 * calls the constructor. No instance is kept, so every get() yields a new store.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.cache;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import kotlin.coroutines.CoroutineContext;

public final class RequirementCacheDataStore_Factory implements Provider {
    private final Provider<SharedPreferences> preferencesProvider;

    private final Provider<String> requirementIdProvider;

    private final Provider<CoroutineContext> ioContextProvider;

    private final Provider<Gson> gsonProvider;

    public RequirementCacheDataStore_Factory(Provider<SharedPreferences> preferencesProvider, Provider<String> requirementIdProvider, Provider<CoroutineContext> ioContextProvider, Provider<Gson> gsonProvider) {
        this.preferencesProvider = preferencesProvider;
        this.requirementIdProvider = requirementIdProvider;
        this.ioContextProvider = ioContextProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Each provider's get() is called anew, so whether stores share values depends on how those
     * providers are scoped.
     */
    @Override
    public RequirementCacheDataStore get() {
        return newInstance(preferencesProvider.get(), requirementIdProvider.get(), ioContextProvider.get(), gsonProvider.get());
    }

    public static RequirementCacheDataStore_Factory create(Provider<SharedPreferences> preferencesProvider, Provider<String> requirementIdProvider, Provider<CoroutineContext> ioContextProvider, Provider<Gson> gsonProvider) {
        return new RequirementCacheDataStore_Factory(preferencesProvider, requirementIdProvider, ioContextProvider, gsonProvider);
    }

    /**
     * Lets callers that already hold the four values build a store without going through any
     * provider.
     */
    public static RequirementCacheDataStore newInstance(SharedPreferences preferences, String requirementId, CoroutineContext ioContext, Gson gson) {
        return new RequirementCacheDataStore(preferences, requirementId, ioContext, gson);
    }
}
