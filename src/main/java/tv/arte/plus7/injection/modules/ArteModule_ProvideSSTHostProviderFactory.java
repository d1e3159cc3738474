package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.serversidetracking.SSTHostProvider;

import ue.c_2;

/**
 * Supplies SSTHostProvider from preferences. The ServerSideTrackingApiClient factory takes this
 * type as its only input.
 */
public final class ArteModule_ProvideSSTHostProviderFactory implements c_2<SSTHostProvider> {
  private final ArteModule module;

  private final a_2<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideSSTHostProviderFactory(ArteModule module,
      a_2<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public SSTHostProvider get() {
    return provideSSTHostProvider(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideSSTHostProviderFactory create(ArteModule module,
      a_2<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideSSTHostProviderFactory(module, preferenceFactoryProvider);
  }

  public static SSTHostProvider provideSSTHostProvider(ArteModule instance,
      PreferenceFactory preferenceFactory) {
    // Unlike the neighbouring module methods, this one has no release suffix. The call is matched
    // by name, so renaming one side means renaming the other.
    SSTHostProvider hostProvider = instance.provideSSTHostProvider(preferenceFactory);
    x_2.g(hostProvider);
    return hostProvider;
  }
}
