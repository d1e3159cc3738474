/*
 * Obtains a FeatureFlagHostProvider from ArteModule using a PreferenceFactory, which is fetched
 * from its provider each time get() is called. The result has the type that the FeatureFlagApi
 * factory's helper takes as its host argument.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.featureflags.FeatureFlagHostProvider;

import javax.inject.Provider;

public final class ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory implements Provider<FeatureFlagHostProvider> {
  private final ArteModule module;

  private final javax.inject.Provider<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory(ArteModule module,
      javax.inject.Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public FeatureFlagHostProvider get() {
    return provideFeatureFlagHostProvider$tv_arte_plus7_release(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory create(
      ArteModule module, javax.inject.Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory(module, preferenceFactoryProvider);
  }

  public static FeatureFlagHostProvider provideFeatureFlagHostProvider$tv_arte_plus7_release(
      ArteModule module, PreferenceFactory preferenceFactory) {
    // Only the preference factory is passed in. Any further setup of the host provider happens
    // inside the module method.
    FeatureFlagHostProvider provider = module.provideFeatureFlagHostProvider$tv_arte_plus7_release(preferenceFactory);
    // A null from the module becomes a NullPointerException, so this path never hands null to a
    // dependent.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
