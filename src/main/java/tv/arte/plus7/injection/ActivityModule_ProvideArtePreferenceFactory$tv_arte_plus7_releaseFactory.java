/*
 * Supplies a PreferenceFactory by taking a Context and an AirshipSDK from their providers and
 * passing both to the ActivityModule method that builds it. The constructor and create only store
 * the module and the two providers, so no dependency is resolved until get() runs. get() then
 * hands off to the static helper, which holds the module call and the null check; code that
 * already has a Context and an AirshipSDK can call the helper directly.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.gcm.AirshipSDK;

public final class ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory implements Provider {
    private final ActivityModule module;
    private final Provider<Context> contextProvider;
    private final Provider<AirshipSDK> airshipSDKProvider;

    public ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory(ActivityModule module, Provider<Context> contextProvider, Provider<AirshipSDK> airshipSDKProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.airshipSDKProvider = airshipSDKProvider;
    }

    @Override
    public PreferenceFactory get() {
        // Each call asks both providers again and calls the module again, with the Context fetched
        // first; this class keeps no instance, so any reuse has to come from the providers or the
        // module.
        return provideArtePreferenceFactory$tv_arte_plus7_release(module, contextProvider.get(), airshipSDKProvider.get());
    }

    public static ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory create(ActivityModule module, Provider<Context> contextProvider, Provider<AirshipSDK> airshipSDKProvider) {
        return new ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory(module, contextProvider, airshipSDKProvider);
    }

    public static PreferenceFactory provideArtePreferenceFactory$tv_arte_plus7_release(ActivityModule instance, Context context, AirshipSDK airshipSDK) {
        PreferenceFactory preferenceFactory = instance.provideArtePreferenceFactory$tv_arte_plus7_release(context, airshipSDK);
        // A null from the module throws a NullPointerException here instead of reaching whoever
        // asked for the factory.
        Preconditions.checkNotNull(preferenceFactory);
        return preferenceFactory;
    }
}
