package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import okhttp3.OkHttpClient;

import rf.a_2;

import tv.arte.plus7.service.api.yoti.YotiApi;

import ue.c_2;

/**
 * Builds YotiApi from ArteModule, using the OkHttpClient fetched at each get() call. Nothing is
 * cached here, so every call builds through the module again.
 */
public final class ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory implements c_2<YotiApi> {
  private final ArteModule module;

  private final a_2<OkHttpClient> httpClientProvider;

  public ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public YotiApi get() {
    return provideYotiApi$tv_arte_plus7_release(module,httpClientProvider.get());
  }

  public static ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory create(ArteModule module,
      a_2<OkHttpClient> httpClientProvider) {
    return new ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory(module, httpClientProvider);
  }

  /**
   * Serves callers that already hold an OkHttpClient.
   */
  public static YotiApi provideYotiApi$tv_arte_plus7_release(ArteModule instance,
      OkHttpClient httpClient) {
    YotiApi api = instance.provideYotiApi$tv_arte_plus7_release(httpClient);
    x_2.g(api);
    return api;
  }
}
