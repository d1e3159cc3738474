package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import tv.arte.plus7.analytics.Analytics;

import ue.c_2;

public final class AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory implements c_2<Analytics> {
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

  /**
   * Takes the module directly, so code that already has one can get the value without building a
   * factory. get() and this method run the same call.
   */
  public static Analytics providesAnalytics$tv_arte_plus7_release(AnalyticsModule instance) {
    Analytics analytics = instance.providesAnalytics$tv_arte_plus7_release();
    x_2.g(analytics);
    return analytics;
  }
}
