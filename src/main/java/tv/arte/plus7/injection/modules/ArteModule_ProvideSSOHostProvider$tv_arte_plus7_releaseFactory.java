package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SSOHostProvider;

import ue.c_2;

/**
 * Supplies SSOHostProvider from the PreferenceFactory that preferenceFactoryProvider returns,
 * fetched again on every get(). The SSOApi factory takes this type as one of its inputs.
 */
public final class ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory implements c_2<SSOHostProvider> {
  private final ArteModule module;

  private final a_2<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public SSOHostProvider get() {
    return provideSSOHostProvider$tv_arte_plus7_release(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory(module, preferenceFactoryProvider);
  }

  public static SSOHostProvider provideSSOHostProvider$tv_arte_plus7_release(ArteModule instance,
      PreferenceFactory preferenceFactory) {
    SSOHostProvider hostProvider = instance.provideSSOHostProvider$tv_arte_plus7_release(preferenceFactory);
    x_2.g(hostProvider);
    return hostProvider;
  }
}
