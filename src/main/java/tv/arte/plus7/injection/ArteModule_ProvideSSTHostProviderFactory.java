/*
 * Obtains an SSTHostProvider from a PreferenceFactory through ArteModule; get() resolves the
 * factory and the static method calls provideSSTHostProvider, which, unlike the other ArteModule
 * calls shown here, carries no release suffix.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.serversidetracking.SSTHostProvider;

public final class ArteModule_ProvideSSTHostProviderFactory implements Provider<SSTHostProvider> {
  private final ArteModule module;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideSSTHostProviderFactory(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public SSTHostProvider get() {
    // The preference factory is requested anew each time; this class keeps no result.
    return provideSSTHostProvider(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideSSTHostProviderFactory create(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideSSTHostProviderFactory(module, preferenceFactoryProvider);
  }

  public static SSTHostProvider provideSSTHostProvider(ArteModule instance,
      PreferenceFactory preferenceFactory) {
    SSTHostProvider provider = instance.provideSSTHostProvider(preferenceFactory);
    // Null from the module raises a NullPointerException at this point.
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
