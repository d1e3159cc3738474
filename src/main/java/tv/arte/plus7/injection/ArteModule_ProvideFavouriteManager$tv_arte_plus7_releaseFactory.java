/*
 * Builds a FavouriteManager from seven dependencies when get() is called. Six are resolved from
 * their providers at that moment, while the SsoApi provider is not called and is handed on wrapped
 * by Lazies.of. The static provide method forwards everything to the ArteModule instance and
 * checks that the module did not return null. The constructor and create only store the module and
 * providers, so no dependency is resolved until get() runs.
 */
package tv.arte.plus7.injection;

import android.content.Context;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.FavouritesDao;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.FavouriteManager;
import tv.arte.plus7.service.api.sso.SsoApi;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.gcm.AirshipSDK;
import tv.arte.plus7.service.servertime.ServerTimeProvider;

import uf.Lazies;

import kf.LazyProvider;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory implements Provider<FavouriteManager> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<FavouritesDao> favouritesDaoProvider;

  // Kept as a Provider and never resolved in this class; see the Lazies.of call in get().
  private final Provider<SsoApi> ssoApiProvider;

  private final Provider<AirshipSDK> airshipSDKProvider;

  public ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider, Provider<ServerTimeProvider> serverTimeProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<FavouritesDao> favouritesDaoProvider, Provider<SsoApi> ssoApiProvider,
      Provider<AirshipSDK> airshipSDKProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.serverTimeProvider = serverTimeProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.favouritesDaoProvider = favouritesDaoProvider;
    this.ssoApiProvider = ssoApiProvider;
    this.airshipSDKProvider = airshipSDKProvider;
  }

  @Override
  public FavouriteManager get() {
    // Java evaluates arguments left to right, so the context, server time provider, preference
    // factory, dispatcher provider, DAO and Airship SDK are fetched in that order.
    // ssoApiProvider.get() is not called here; the provider itself goes to Lazies.of.
    return provideFavouriteManager$tv_arte_plus7_release(module, appContextProvider.get(), serverTimeProvider.get(), preferenceFactoryProvider.get(), dispatcherProvider.get(), favouritesDaoProvider.get(), Lazies.<SsoApi>of(ssoApiProvider), airshipSDKProvider.get());
  }

  public static ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<Context> appContextProvider,
      Provider<ServerTimeProvider> serverTimeProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<FavouritesDao> favouritesDaoProvider, Provider<SsoApi> ssoApiProvider,
      Provider<AirshipSDK> airshipSDKProvider) {
    return new ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory(module, appContextProvider, serverTimeProvider, preferenceFactoryProvider, dispatcherProvider, favouritesDaoProvider, ssoApiProvider, airshipSDKProvider);
  }

  // Can be called with already-resolved values without constructing a factory. The SsoApi arrives
  // as a LazyProvider rather than as an instance.
  public static FavouriteManager provideFavouriteManager$tv_arte_plus7_release(ArteModule instance,
      Context appContext, ServerTimeProvider serverTimeProvider,
      PreferenceFactory preferenceFactory, DispatcherProvider dispatcherProvider,
      FavouritesDao favouritesDao, LazyProvider<SsoApi> ssoApiLazy, AirshipSDK airshipSDK) {
    FavouriteManager favouriteManager = instance.provideFavouriteManager$tv_arte_plus7_release(appContext, serverTimeProvider, preferenceFactory, dispatcherProvider, favouritesDao, ssoApiLazy, airshipSDK);
    // Fails with a NullPointerException if the module returned null for this binding.
    Preconditions.checkNotNullFromProvides(favouriteManager);
    return favouriteManager;
  }
}
