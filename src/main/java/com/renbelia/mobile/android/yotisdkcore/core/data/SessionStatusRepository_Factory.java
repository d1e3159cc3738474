package com.renbelia.mobile.android.yotisdkcore.core.data;

import android.content.SharedPreferences;

public final class SessionStatusRepository_Factory implements a8.a_2<SessionStatusRepository> {
    private final a8.a_2<SharedPreferences> preferencesProvider;

    public SessionStatusRepository_Factory(a8.a_2<SharedPreferences> preferencesProvider) {
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SessionStatusRepository get() {
        return newInstance(preferencesProvider.get());
    }

    public static SessionStatusRepository_Factory create(a8.a_2<SharedPreferences> preferencesProvider) {
        return new SessionStatusRepository_Factory(preferencesProvider);
    }

    public static SessionStatusRepository newInstance(SharedPreferences preferences) {
        return new SessionStatusRepository(preferences);
    }
}
