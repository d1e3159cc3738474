package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.emac.EmacHostProvider;

import ue.c_2;

/**
 * The module method called here has no release suffix, unlike its neighbours. A rename in the
 * module must match provideEmacHostProvider exactly.
 */
public final class ArteModule_ProvideEmacHostProviderFactory implements c_2<EmacHostProvider> {
  private final ArteModule module;

  private final a_2<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideEmacHostProviderFactory(ArteModule module,
      a_2<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  /**
   * Reads the preference factory provider again on every call.
   */
  @Override
  public EmacHostProvider get() {
    return provideEmacHostProvider(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideEmacHostProviderFactory create(ArteModule module,
      a_2<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideEmacHostProviderFactory(module, preferenceFactoryProvider);
  }

  public static EmacHostProvider provideEmacHostProvider(ArteModule instance,
      PreferenceFactory preferenceFactory) {
    EmacHostProvider provider = instance.provideEmacHostProvider(preferenceFactory);
    x_2.g(provider);
    return provider;
  }
}
