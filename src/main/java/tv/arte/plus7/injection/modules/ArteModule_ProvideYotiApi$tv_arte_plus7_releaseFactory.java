/*
 * Supplies a YotiApi by passing an OkHttpClient from its provider to an ArteModule provider
 * method, and fails fast if the module returns null.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tv.arte.plus7.service.api.yoti.YotiApi;


public final class ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory implements Provider<YotiApi> {
  private final ArteModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public YotiApi get() {
    // The HTTP client is fetched from its provider on every call, before the module method runs.
    return provideYotiApi$tv_arte_plus7_release(module,httpClientProvider.get());
  }

  public static ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<OkHttpClient> httpClientProvider) {
    return new ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory(module, httpClientProvider);
  }

  public static YotiApi provideYotiApi$tv_arte_plus7_release(ArteModule instance,
      OkHttpClient httpClient) {
    YotiApi api = instance.provideYotiApi$tv_arte_plus7_release(httpClient);
    // A null YotiApi from the module causes a NullPointerException here rather than being passed
    // on to the caller.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
