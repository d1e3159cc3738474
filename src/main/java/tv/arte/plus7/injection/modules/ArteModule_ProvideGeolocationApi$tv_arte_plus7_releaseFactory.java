package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import app.geolocation.GeolocationApi;

import okhttp3.u_2;

import ue.c_2;

/**
 * Builds a GeolocationApi from a u_2 client alone. The client is requested from its provider on
 * every get().
 */
public final class ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory implements c_2<GeolocationApi> {
  private final ArteModule module;

  private final rf.a_2<u_2> httpClientProvider;

  public ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory(ArteModule module,
      rf.a_2<u_2> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public GeolocationApi get() {
    return provideGeolocationApi$tv_arte_plus7_release(module, httpClientProvider.get());
  }

  public static ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory create(
      ArteModule module, rf.a_2<u_2> httpClientProvider) {
    return new ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory(module, httpClientProvider);
  }

  public static GeolocationApi provideGeolocationApi$tv_arte_plus7_release(ArteModule module,
      u_2 httpClient) {
    // A null module or any exception thrown by the module method reaches the caller of get()
    // unchanged.
    GeolocationApi api = module.provideGeolocationApi$tv_arte_plus7_release(httpClient);
    x_2.g(api);
    return api;
  }
}
