/*
 * Builds an EmacHostProvider by taking a PreferenceFactory from an injected provider and passing
 * it to ArteModule.provideEmacHostProvider. The result is checked for null before it is returned.
 * Unlike most factories here, the method name has no $tv_arte_plus7_release suffix, and the static
 * method and the module call use that name as it stands. Nothing is cached, so each get() fetches
 * preferences and calls the module again.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.emac.EmacHostProvider;


public final class ArteModule_ProvideEmacHostProviderFactory implements Provider<EmacHostProvider> {
  private final ArteModule module;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideEmacHostProviderFactory(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public EmacHostProvider get() {
    // The PreferenceFactory is resolved just before the module call, once per get().
    return provideEmacHostProvider(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideEmacHostProviderFactory create(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideEmacHostProviderFactory(module, preferenceFactoryProvider);
  }

  public static EmacHostProvider provideEmacHostProvider(ArteModule instance,
      PreferenceFactory preferenceFactory) {
    EmacHostProvider provider = instance.provideEmacHostProvider(preferenceFactory);
    // A null result from the module ends in NullPointerException at this point.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
