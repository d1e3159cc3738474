/*
 * Supplies a VideoBlocker by resolving six dependencies from their providers and passing them,
 * together with the ArteModule instance, to the module method that builds it. The constructor and
 * create() only store the providers. Each get() call fetches every dependency again and routes
 * through the static provide method, which rejects a null result.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.gcm.AirshipSDK;
import tv.arte.plus7.service.servertime.ServerTimeProvider;
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker;
import tv.arte.plus7.util.connectivity.NetworkWatcher;

import restrictions.Restrictions;

import app.geolocation.GeolocationApi;

public final class ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory implements Provider<VideoBlocker> {
  /**
   * Module whose provideVideoBlocker method performs the construction; shared by every get() call.
   */
  private final ArteModule module;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  private final Provider<Restrictions> restrictionsProvider;

  /**
   * Holds the PreferenceFactory provider; its value fills the factory parameter of the module
   * method.
   */
  private final Provider<PreferenceFactory> factoryProvider;

  private final Provider<GeolocationApi> geolocationApiProvider;

  private final Provider<NetworkWatcher> networkWatcherProvider;

  private final Provider<AirshipSDK> airshipSDKProvider;

  public ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<ServerTimeProvider> serverTimeProvider,
      Provider<Restrictions> restrictionsProvider, Provider<PreferenceFactory> factoryProvider,
      Provider<GeolocationApi> geolocationApiProvider,
      Provider<NetworkWatcher> networkWatcherProvider,
      Provider<AirshipSDK> airshipSDKProvider) {
    this.module = module;
    this.serverTimeProvider = serverTimeProvider;
    this.restrictionsProvider = restrictionsProvider;
    this.factoryProvider = factoryProvider;
    this.geolocationApiProvider = geolocationApiProvider;
    this.networkWatcherProvider = networkWatcherProvider;
    this.airshipSDKProvider = airshipSDKProvider;
  }

  @Override
  public VideoBlocker get() {
    // All six providers are resolved eagerly, in the module method's parameter order, before the
    // module is called; an exception from any of them stops the call before the blocker is built.
    return provideVideoBlocker$tv_arte_plus7_release(module, serverTimeProvider.get(), restrictionsProvider.get(), factoryProvider.get(), geolocationApiProvider.get(), networkWatcherProvider.get(), airshipSDKProvider.get());
  }

  public static ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<ServerTimeProvider> serverTimeProvider,
      Provider<Restrictions> restrictionsProvider, Provider<PreferenceFactory> factoryProvider,
      Provider<GeolocationApi> geolocationApiProvider,
      Provider<NetworkWatcher> networkWatcherProvider,
      Provider<AirshipSDK> airshipSDKProvider) {
    return new ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory(module, serverTimeProvider, restrictionsProvider, factoryProvider, geolocationApiProvider, networkWatcherProvider, airshipSDKProvider);
  }

  /**
   * Can be called directly with resolved dependencies, bypassing the Provider fields.
   */
  public static VideoBlocker provideVideoBlocker$tv_arte_plus7_release(ArteModule module,
      ServerTimeProvider serverTimeProvider, Restrictions restrictions,
      PreferenceFactory factory, GeolocationApi geolocationApi, NetworkWatcher networkWatcher,
      AirshipSDK airshipSDK) {
    VideoBlocker blocker = module.provideVideoBlocker$tv_arte_plus7_release(serverTimeProvider, restrictions, factory, geolocationApi, networkWatcher, airshipSDK);
    // Throws a NullPointerException if the module returned null, so callers never receive a null
    // blocker.
    Preconditions.checkNotNull(blocker);
    return blocker;
  }
}
