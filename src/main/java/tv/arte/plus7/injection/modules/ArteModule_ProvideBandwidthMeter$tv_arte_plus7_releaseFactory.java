/*
 * Hands out an h_2 by calling ArteModule's provideBandwidthMeter$tv_arte_plus7_release and
 * rejecting null. The module is the only dependency, and no value is cached, so each get() calls
 * the module again.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import c4.h_2;

import javax.inject.Provider;

public final class ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory implements Provider<h_2> {
  private final ArteModule module;

  public ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public h_2 get() {
    return provideBandwidthMeter$tv_arte_plus7_release(module);
  }

  public static ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory create(
      ArteModule module) {
    return new ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory(module);
  }

  public static h_2 provideBandwidthMeter$tv_arte_plus7_release(ArteModule instance) {
    h_2 meter = instance.provideBandwidthMeter$tv_arte_plus7_release();
    // Throws NullPointerException when the module returns null, so consumers of get() can rely on
    // a non-null h_2.
    Preconditions.checkNotNullFromProvides(meter);
    return meter;
  }
}
