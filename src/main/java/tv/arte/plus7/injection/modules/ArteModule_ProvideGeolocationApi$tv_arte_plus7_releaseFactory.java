/*
 * Gives the dependency graph a GeolocationApi whose only input is an HTTP client. The static
 * helper can also be called directly by a caller that already holds a client.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import app.geolocation.GeolocationApi;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Builds a GeolocationApi from a OkHttpClient client alone. The client is requested from its provider on
 * every get().
 */
public final class ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory implements Provider<GeolocationApi> {
  private final ArteModule module;

  private final javax.inject.Provider<OkHttpClient> httpClientProvider;

  public ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory(ArteModule module,
      javax.inject.Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public GeolocationApi get() {
    return provideGeolocationApi$tv_arte_plus7_release(module, httpClientProvider.get());
  }

  public static ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory create(
      ArteModule module, javax.inject.Provider<OkHttpClient> httpClientProvider) {
    return new ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory(module, httpClientProvider);
  }

  public static GeolocationApi provideGeolocationApi$tv_arte_plus7_release(ArteModule module,
      OkHttpClient httpClient) {
    // How the API is constructed, including how the client is used, is decided in the module
    // method.
    GeolocationApi api = module.provideGeolocationApi$tv_arte_plus7_release(httpClient);
    // A null api fails here with a NullPointerException instead of being returned.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
