package tv.arte.plus7.injection;

import ag.b_2;

import rg.a_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.serversidetracking.SSTHostProvider;

/**
 * Unlike the other factories in this package, this class and its static method have no release
 * suffix. They match ArteModule.provideSSTHostProvider, and the ServerSideTrackingApi factory
 * consumes what they yield.
 */
public final class ArteModule_ProvideSSTHostProviderFactory implements a_2<SSTHostProvider> {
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
    SSTHostProvider provider = instance.provideSSTHostProvider(preferenceFactory);
    b_2.C(provider);
    return provider;
  }
}
