/*
 * Assembles an EmacV3Producer by resolving an OkHttpClient, an EmacV3HostProvider and a
 * PreferenceFactory, then passing all three to ArteModule. The host provider would usually come
 * from the matching host provider factory, which makes that factory a dependency of this one. Each
 * get() resolves all three again, and a null from the module raises a NullPointerException.
 */
package tv.arte.plus7.injection.modules;

import java.util.Objects;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.emac.EmacV3HostProvider;
import tv.arte.plus7.service.api.emac.EmacV3Producer;

public final class ArteModule_ProvideEmacV3Producer$tv_arte_plus7_releaseFactory
    implements Provider<EmacV3Producer> {
  private final ArteModule module;

  private final Provider<OkHttpClient> httpClientProvider;
  
  /**
   * The field is named hostProvider, but it holds a provider of the host provider, so get() on it
   * gives the EmacV3HostProvider.
   */
  private final Provider<EmacV3HostProvider> hostProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  public ArteModule_ProvideEmacV3Producer$tv_arte_plus7_releaseFactory(
      ArteModule module, Provider<OkHttpClient> httpClientProvider,
      Provider<EmacV3HostProvider> hostProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.hostProvider = hostProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
  }

  @Override
  public EmacV3Producer get() {
    // The arguments resolve in order: client, host provider, then preferences. If the client
    // provider throws, the other two are never asked.
    return provideEmacV3Producer$tv_arte_plus7_release(
        module,
        httpClientProvider.get(),
        hostProvider.get(), 
        preferenceFactoryProvider.get());
  }

  public static ArteModule_ProvideEmacV3Producer$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<OkHttpClient> httpClientProvider,
      Provider<EmacV3HostProvider> hostProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider) {
    return new ArteModule_ProvideEmacV3Producer$tv_arte_plus7_releaseFactory(module, 
        httpClientProvider, hostProvider, preferenceFactoryProvider);
  }

  /**
   * The module receives real instances, so a caller holding them can build a producer without any
   * Provider.
   */
  public static EmacV3Producer provideEmacV3Producer$tv_arte_plus7_release(
      ArteModule instance, OkHttpClient httpClient, EmacV3HostProvider hostProvider, 
      PreferenceFactory preferenceFactory) {
    return Objects.requireNonNull(
        instance.provideEmacV3Producer$tv_arte_plus7_release(httpClient, hostProvider, preferenceFactory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
