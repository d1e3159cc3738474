/*
 * Hands out an AGFAnalytics by calling AnalyticsModule's
 * providesAgfAnalytics$tv_arte_plus7_release and rejecting null. The factory takes no other
 * providers, so the module method alone decides what is returned. Each get() makes a fresh call
 * because no value is kept.
 */
package tv.arte.plus7.injection.modules;

import agf.AGFAnalytics;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory implements Provider<AGFAnalytics> {
  private final AnalyticsModule module;

  public AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory(
      AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public AGFAnalytics get() {
    return providesAgfAnalytics$tv_arte_plus7_release(module);
  }

  public static AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory create(
      AnalyticsModule module) {
    return new AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory(module);
  }

  public static AGFAnalytics providesAgfAnalytics$tv_arte_plus7_release(AnalyticsModule instance) {
    AGFAnalytics analytics = instance.providesAgfAnalytics$tv_arte_plus7_release();
    // Throws NullPointerException if the module yields null, which stops a dependent from being
    // built with no analytics object.
    Preconditions.checkNotNullFromProvides(analytics);
    return analytics;
  }
}
