/*
 * Dagger factory for SessionStatusRepository. Each get() takes the preferences from the provider
 * and builds a new repository, so this factory caches nothing.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data;

import android.content.SharedPreferences;

public final class SessionStatusRepository_Factory implements dagger.internal.Factory<SessionStatusRepository> {
    private final dagger.internal.Provider<SharedPreferences> preferencesProvider;

    public SessionStatusRepository_Factory(dagger.internal.Provider<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SessionStatusRepository get() {
        return newInstance(preferencesProvider.get());
    }

    /**
     * Static entry used to wire the factory to its preferences provider.
     */
    public static SessionStatusRepository_Factory create(dagger.internal.Provider<SharedPreferences> preferencesProvider) {
        return new SessionStatusRepository_Factory(preferencesProvider);
    }

    /**
     * Builds a repository directly from preferences, without a provider.
     */
    public static SessionStatusRepository newInstance(SharedPreferences preferences) {
        return new SessionStatusRepository(preferences);
    }
}
