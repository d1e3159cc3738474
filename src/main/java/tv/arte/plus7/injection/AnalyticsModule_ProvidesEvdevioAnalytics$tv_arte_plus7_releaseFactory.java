/*
 * Builds a MediametrieAnalytics on request from a stored AnalyticsModule and two injected a_2
 * sources, one for a Context and one for a PreferenceFactory. create() only wraps the constructor.
 * get() reads both sources and hands the values to the static method. The static method calls the
 * module's providesEvdevioAnalytics$tv_arte_plus7_release, passes the result through f0_2.f and
 * then returns it.
 */
package tv.arte.plus7.injection;

import analytics.MediametrieAnalytics;

import android.content.Context;

import androidx.compose.animation.f0_2;

import ef.a_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;

public final class AnalyticsModule_ProvidesEvdevioAnalytics$tv_arte_plus7_releaseFactory implements a_2 {
    private final AnalyticsModule module;
    private final a_2<Context> appContextProvider;
    private final a_2<PreferenceFactory> preferenceFactoryProvider;

    @Override
    public MediametrieAnalytics get() {
        // Both sources are read again on every call and nothing is kept in this class, so any
        // reuse of one instance is up to the sources and the module method.
        return providesEvdevioAnalytics$tv_arte_plus7_release(module, appContextProvider.get(), preferenceFactoryProvider.get());
    }

    public AnalyticsModule_ProvidesEvdevioAnalytics$tv_arte_plus7_releaseFactory(AnalyticsModule analyticsModule, a_2<Context> appContextProvider, a_2<PreferenceFactory> preferenceFactoryProvider) {
        this.module = analyticsModule;
        this.appContextProvider = appContextProvider;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
    }

    public static AnalyticsModule_ProvidesEvdevioAnalytics$tv_arte_plus7_releaseFactory create(AnalyticsModule analyticsModule, a_2<Context> appContextProvider, a_2<PreferenceFactory> preferenceFactoryProvider) {
        return new AnalyticsModule_ProvidesEvdevioAnalytics$tv_arte_plus7_releaseFactory(analyticsModule, appContextProvider, preferenceFactoryProvider);
    }

    /**
     * Callers that already hold a module, a Context and a PreferenceFactory can use this directly,
     * with no factory instance and no a_2 sources.
     */
    public static MediametrieAnalytics providesEvdevioAnalytics$tv_arte_plus7_release(AnalyticsModule analyticsModule, Context context, PreferenceFactory preferenceFactory) {
        MediametrieAnalytics providesEvdevioAnalytics$tv_arte_plus7_release = analyticsModule.providesEvdevioAnalytics$tv_arte_plus7_release(context, preferenceFactory);
        f0_2.f(providesEvdevioAnalytics$tv_arte_plus7_release);
        return providesEvdevioAnalytics$tv_arte_plus7_release;
    }
}
