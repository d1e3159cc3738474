/*
 * Builds the AgfAnalytics instance from an application Context and a PreferenceFactory through the
 * AnalyticsModule. get() takes both values from their providers and passes them to the static
 * helper, which calls the module and rejects a null result. The constructor and create only store
 * the module and providers, so nothing is resolved before the first get().
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import agf.AgfAnalytics;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;

public final class AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory implements Provider {
    private final AnalyticsModule module;
    private final Provider<Context> appContextProvider;
    private final Provider<PreferenceFactory> preferenceFactoryProvider;

    public AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory(AnalyticsModule module, Provider<Context> appContextProvider, Provider<PreferenceFactory> preferenceFactoryProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
    }

    @Override
    public AgfAnalytics get() {
        // Java evaluates arguments left to right, so the Context is fetched before the
        // PreferenceFactory; every call repeats both lookups and the module call.
        return providesAgfAnalytics$tv_arte_plus7_release(module, appContextProvider.get(), preferenceFactoryProvider.get());
    }

    public static AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory create(AnalyticsModule module, Provider<Context> appContextProvider, Provider<PreferenceFactory> preferenceFactoryProvider) {
        return new AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory(module, appContextProvider, preferenceFactoryProvider);
    }

    public static AgfAnalytics providesAgfAnalytics$tv_arte_plus7_release(AnalyticsModule instance, Context appContext, PreferenceFactory preferenceFactory) {
        AgfAnalytics agfAnalytics = instance.providesAgfAnalytics$tv_arte_plus7_release(appContext, preferenceFactory);
        // Consumers never receive null: a missing instance throws a NullPointerException here.
        Preconditions.checkNotNull(agfAnalytics);
        return agfAnalytics;
    }
}
