/*
 * Supplies a GeolocationApi by resolving an OkHttpClient and letting the stored ArteModule build
 * the API from it, with a null check on the result.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tl.GeolocationApi;

public final class ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory implements Provider<GeolocationApi> {
  private final ArteModule module;

  private final Provider<OkHttpClient> httpClientProvider;

  public ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<OkHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public GeolocationApi get() {
    // The HTTP client is requested from its provider on each call to get(), never in the
    // constructor or create.
    return provideGeolocationApi$tv_arte_plus7_release(module, httpClientProvider.get());
  }

  public static ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<OkHttpClient> httpClientProvider) {
    return new ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory(module, httpClientProvider);
  }

  public static GeolocationApi provideGeolocationApi$tv_arte_plus7_release(ArteModule instance,
      OkHttpClient httpClient) {
    GeolocationApi geolocationApi = instance.provideGeolocationApi$tv_arte_plus7_release(httpClient);
    // A null GeolocationApi from the module raises a NullPointerException here.
    Preconditions.checkNotNullFromProvides(geolocationApi);
    return geolocationApi;
  }
}
