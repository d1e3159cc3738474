/*
 * Supplies a FeatureFlagHostProvider by resolving a PreferenceFactory and passing it to the stored
 * ArteModule, whose result is checked for null before get() returns it.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.featureflags.FeatureFlagHostProvider;

public final class ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory implements Provider<FeatureFlagHostProvider> {
  private final ArteModule module;

  /**
   * Resolved only inside get(), so the factory can be built before any PreferenceFactory is
   * requested.
   */
  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public FeatureFlagHostProvider get() {
    // Each call resolves the preference factory again and invokes the module method again; any
    // reuse of one instance is up to the module method or the caller.
    return provideFeatureFlagHostProvider$tv_arte_plus7_release(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory(module, preferenceFactoryProvider);
  }

  public static FeatureFlagHostProvider provideFeatureFlagHostProvider$tv_arte_plus7_release(
      ArteModule instance, PreferenceFactory preferenceFactory) {
    FeatureFlagHostProvider featureFlagHostProvider = instance.provideFeatureFlagHostProvider$tv_arte_plus7_release(preferenceFactory);
    // A null from the module is turned into a NullPointerException rather than passed on.
    Preconditions.checkNotNullFromProvides(featureFlagHostProvider);
    return featureFlagHostProvider;
  }
}
