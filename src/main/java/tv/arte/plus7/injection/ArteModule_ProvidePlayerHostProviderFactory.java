/*
 * Supplies a PlayerHostProvider by resolving a PreferenceFactory and passing it to the stored
 * ArteModule, checking the result for null. Unlike the other factories here, its class and method
 * names carry no release suffix, so callers refer to providePlayerHostProvider directly.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.player.PlayerHostProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArteModule_ProvidePlayerHostProviderFactory implements Provider<PlayerHostProvider> {
  private final ArteModule module;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvidePlayerHostProviderFactory(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public PlayerHostProvider get() {
    // The preference factory is looked up on every call; nothing is cached in this factory.
    return providePlayerHostProvider(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvidePlayerHostProviderFactory create(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvidePlayerHostProviderFactory(module, preferenceFactoryProvider);
  }

  public static PlayerHostProvider providePlayerHostProvider(ArteModule instance,
      PreferenceFactory preferenceFactory) {
    PlayerHostProvider playerHostProvider = instance.providePlayerHostProvider(preferenceFactory);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(playerHostProvider);
    return playerHostProvider;
  }
}
