/*
 * Supplies an SSTHostProvider that ArteModule builds from a PreferenceFactory. On each get(), the
 * preference factory is resolved and handed to the module. Unlike the other factories in this
 * package, its provide method has no release suffix. Its output is the hostProvider input of the
 * server-side tracking API client factory.
 */
package tv.arte.plus7.injection.modules;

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
    // The preference factory is fetched on every call, so each call reaches the module method
    // again.
    return provideSSTHostProvider(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideSSTHostProviderFactory create(ArteModule module,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideSSTHostProviderFactory(module, preferenceFactoryProvider);
  }

  public static SSTHostProvider provideSSTHostProvider(ArteModule instance,
      PreferenceFactory preferenceFactory) {
    SSTHostProvider hostProvider = instance.provideSSTHostProvider(preferenceFactory);
    // Throws when the module returns null, so the tracking API client factory never receives a
    // null host provider.
    Preconditions.checkNotNullFromProvides(hostProvider);
    return hostProvider;
  }
}
