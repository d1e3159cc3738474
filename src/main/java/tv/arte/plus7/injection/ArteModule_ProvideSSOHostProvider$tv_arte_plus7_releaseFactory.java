/*
 * Creates an SSOHostProvider from a PreferenceFactory via ArteModule; get() resolves the factory
 * on each call and hands it to the static provide method, which calls the module and rejects null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SSOHostProvider;

public final class ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory implements Provider<SSOHostProvider> {
  private final ArteModule module;

  /**
   * Resolved lazily: construction only stores it, so the first get() is the first request for a
   * PreferenceFactory.
   */
  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public SSOHostProvider get() {
    return provideSSOHostProvider$tv_arte_plus7_release(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory(module, preferenceFactoryProvider);
  }

  public static SSOHostProvider provideSSOHostProvider$tv_arte_plus7_release(ArteModule instance,
      PreferenceFactory preferenceFactory) {
    SSOHostProvider provider = instance.provideSSOHostProvider$tv_arte_plus7_release(preferenceFactory);
    // A null result from the module ends in a NullPointerException instead of being injected.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
