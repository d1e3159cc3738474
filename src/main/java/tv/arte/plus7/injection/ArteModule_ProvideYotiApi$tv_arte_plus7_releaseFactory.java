/*
 * Supplies a YotiApi by fetching an OkHttpClient from its provider on each get() and passing it to
 * the ArteModule method that builds the API, rejecting a null result.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tv.arte.plus7.service.api.yoti.YotiApi;

public final class ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory implements Provider<YotiApi> {
  private final ArteModule module;

  /**
   * Queried once per get(); which client instance the API receives depends on how this provider is
   * bound.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  public ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public YotiApi get() {
    return provideYotiApi$tv_arte_plus7_release(module, httpClientProvider.get());
  }

  public static ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory(module, httpClientProvider);
  }

  public static YotiApi provideYotiApi$tv_arte_plus7_release(ArteModule module,
      OkHttpClient httpClient) {
    YotiApi api = module.provideYotiApi$tv_arte_plus7_release(httpClient);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNull(api);
    return api;
  }
}
