/*
 * Hands out an Analytics by calling AnalyticsModule's providesAnalytics$tv_arte_plus7_release and
 * rejecting null. The module is the only dependency and nothing is cached here. Each get(), and
 * each direct call of the static method, therefore runs the module method once.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.analytics.Analytics;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory implements Provider<Analytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public Analytics get() {
    return providesAnalytics$tv_arte_plus7_release(module);
  }

  public static AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory create(
      AnalyticsModule module) {
    return new AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory(module);
  }

  public static Analytics providesAnalytics$tv_arte_plus7_release(AnalyticsModule instance) {
    Analytics analytics = instance.providesAnalytics$tv_arte_plus7_release();
    // A null result becomes a NullPointerException here, not a null Analytics handed to callers.
    Preconditions.checkNotNullFromProvides(analytics);
    return analytics;
  }
}
