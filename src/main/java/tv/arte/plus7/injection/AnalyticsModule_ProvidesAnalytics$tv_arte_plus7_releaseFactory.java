/*
 * Produces the Analytics object by passing an application Context and a PreferenceFactory to the
 * AnalyticsModule, failing on a null result. The instance methods only collect the dependencies
 * from their providers. The static helper does the actual module call and check, so callers that
 * already hold both values can use it without a factory instance.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.analytics.Analytics;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;

public final class AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory implements Provider {
    private final AnalyticsModule module;
    private final Provider<Context> appContextProvider;
    private final Provider<PreferenceFactory> preferenceFactoryProvider;

    public AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory(AnalyticsModule module, Provider<Context> appContextProvider, Provider<PreferenceFactory> preferenceFactoryProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
    }

    @Override
    public Analytics get() {
        // No result is kept between calls, so each get() resolves the Context, then the
        // PreferenceFactory, and asks the module again.
        return providesAnalytics$tv_arte_plus7_release(module, appContextProvider.get(), preferenceFactoryProvider.get());
    }

    public static AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory create(AnalyticsModule module, Provider<Context> appContextProvider, Provider<PreferenceFactory> preferenceFactoryProvider) {
        return new AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory(module, appContextProvider, preferenceFactoryProvider);
    }

    /**
     * The context parameter receives whatever appContextProvider yields in get().
     */
    public static Analytics providesAnalytics$tv_arte_plus7_release(AnalyticsModule instance, Context context, PreferenceFactory preferenceFactory) {
        Analytics analytics = instance.providesAnalytics$tv_arte_plus7_release(context, preferenceFactory);
        // Throws NullPointerException if the module hands back null.
        Preconditions.checkNotNull(analytics);
        return analytics;
    }
}
