/*
 * Supplies an SSOHostProvider built by ArteModule from a PreferenceFactory. Each get() resolves
 * the preference factory and passes it to the module. The result feeds the SSOApi factory in this
 * package through its ssoHostProvider input.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SSOHostProvider;


public final class ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory implements Provider<SSOHostProvider> {
  private final ArteModule module;

  /**
   * This is resolved again on every get(), so this factory adds no caching.
   */
  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public SSOHostProvider get() {
    // The static provide method is the one entry point that also enforces non-null, for get() and
    // for direct callers alike.
    return provideSSOHostProvider$tv_arte_plus7_release(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory(module, preferenceFactoryProvider);
  }

  public static SSOHostProvider provideSSOHostProvider$tv_arte_plus7_release(ArteModule instance,
      PreferenceFactory preferenceFactory) {
    SSOHostProvider hostProvider = instance.provideSSOHostProvider$tv_arte_plus7_release(preferenceFactory);
    // Throws when the module returns null, so the SSOApi factory never receives a null host
    // provider.
    Preconditions.checkNotNullFromProvides(hostProvider);
    return hostProvider;
  }
}
