/*
 * Produces the EmacV3HostProvider by fetching a PreferenceFactory from its provider and passing it
 * to ArteModule on each get() call. A null answer from the module is turned into a
 * NullPointerException with a fixed message. The create method only stores the module and the
 * provider, so no dependency is resolved until get() runs.
 */
package tv.arte.plus7.injection.modules;

import java.util.Objects;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.emac.EmacV3HostProvider;

public final class ArteModule_ProvideEmacV3HostProviderFactory
    implements Provider<EmacV3HostProvider> {
  private final ArteModule module;
  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideEmacV3HostProviderFactory(ArteModule module, 
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public EmacV3HostProvider get() {
    return provideEmacV3HostProvider(module, preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideEmacV3HostProviderFactory create(ArteModule module, 
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideEmacV3HostProviderFactory(module, 
     preferenceFactoryProvider);
  }

  /**
   * The preference factory reaches the module unchanged, and the host provider built from it is
   * only checked for null.
   */
  public static EmacV3HostProvider provideEmacV3HostProvider(ArteModule instance, 
      PreferenceFactory preferenceFactory) {
    return Objects.requireNonNull(
        instance.provideEmacV3HostProvider(preferenceFactory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
