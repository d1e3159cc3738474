/*
 * Supplies the session status SharedPreferences to Dagger: get asks the Context provider for a
 * context on each call and passes it to the module's sessionStatusPreferences.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import android.content.Context;
import android.content.SharedPreferences;

public final class SessionStatusModule_SessionStatusPreferencesFactory implements dagger.internal.Factory<SharedPreferences> {
    private final SessionStatusModule module;
    private final dagger.internal.Provider<Context> contextProvider;

    public SessionStatusModule_SessionStatusPreferencesFactory(SessionStatusModule module, dagger.internal.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        return sessionStatusPreferences(module, contextProvider.get());
    }

    /**
     * create only wraps the module and the provider; no preferences are opened until get is
     * called.
     */
    public static SessionStatusModule_SessionStatusPreferencesFactory create(SessionStatusModule module, dagger.internal.Provider<Context> contextProvider) {
        return new SessionStatusModule_SessionStatusPreferencesFactory(module, contextProvider);
    }

    public static SharedPreferences sessionStatusPreferences(SessionStatusModule instance, Context context) {
        // checkNotNullFromProvides throws if the module method returns null, so a
        // SharedPreferences provided from here is never null.
        return dagger.internal.Preconditions.checkNotNullFromProvides(instance.sessionStatusPreferences(context));
    }
}
