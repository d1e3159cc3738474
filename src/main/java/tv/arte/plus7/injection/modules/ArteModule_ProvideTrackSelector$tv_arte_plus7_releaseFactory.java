/*
 * Supplies an i_2 instance by calling ArteModule's no-argument provide method each time get()
 * runs. It has no other dependencies and keeps no state beyond the module.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import b4.i_2;

import javax.inject.Provider;

public final class ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory implements Provider<i_2> {
  private final ArteModule module;

  public ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory(ArteModule module) {
    this.module = module;
  }

  @Override
  public i_2 get() {
    return provideTrackSelector$tv_arte_plus7_release(module);
  }

  public static ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory create(
      ArteModule module) {
    return new ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory(module);
  }

  public static i_2 provideTrackSelector$tv_arte_plus7_release(ArteModule instance) {
    i_2 trackSelector = instance.provideTrackSelector$tv_arte_plus7_release();
    // Throws when the module returns null, so consumers that inject i_2 never receive null.
    Preconditions.checkNotNullFromProvides(trackSelector);
    return trackSelector;
  }
}
