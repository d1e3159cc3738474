/*
 * Builds a VideoBlocker from five dependencies: the server time provider, content restrictions,
 * preferences, a geolocation API and a network watcher. On each get(), all five providers are
 * resolved and passed to ArteModule's provide method in its parameter order. The server time input
 * comes from the server time factory in this package. Every input is resolved before the module
 * runs, so a failure in any of them stops construction.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import app.geolocation.GeolocationApi;

import restrictions.ContentRestrictions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.servertime.ServerTimeProvider;
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker;
import tv.arte.plus7.util.connectivity.NetworkWatcher;


public final class ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory implements Provider<VideoBlocker> {
  private final ArteModule module;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  /**
   * Holds the Provider of ContentRestrictions, and it is passed to the module as the restrictions
   * argument.
   */
  private final Provider<ContentRestrictions> restrictionsProvider;

  /**
   * Despite its generic name, this holds the Provider of PreferenceFactory.
   */
  private final Provider<PreferenceFactory> factoryProvider;

  private final Provider<GeolocationApi> geolocationApiProvider;

  private final Provider<NetworkWatcher> networkWatcherProvider;

  public ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<ServerTimeProvider> serverTimeProvider,
      Provider<ContentRestrictions> restrictionsProvider,
      Provider<PreferenceFactory> factoryProvider,
      Provider<GeolocationApi> geolocationApiProvider,
      Provider<NetworkWatcher> networkWatcherProvider) {
    this.module = module;
    this.serverTimeProvider = serverTimeProvider;
    this.restrictionsProvider = restrictionsProvider;
    this.factoryProvider = factoryProvider;
    this.geolocationApiProvider = geolocationApiProvider;
    this.networkWatcherProvider = networkWatcherProvider;
  }

  @Override
  public VideoBlocker get() {
    // The order is server time, restrictions, preferences, geolocation, network watcher, and
    // swapping two arguments of the same type would compile but pass the wrong values.
    return provideVideoBlocker$tv_arte_plus7_release(module, serverTimeProvider.get(), restrictionsProvider.get(), factoryProvider.get(), geolocationApiProvider.get(), networkWatcherProvider.get());
  }

  public static ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<ServerTimeProvider> serverTimeProvider,
      Provider<ContentRestrictions> restrictionsProvider,
      Provider<PreferenceFactory> factoryProvider,
      Provider<GeolocationApi> geolocationApiProvider,
      Provider<NetworkWatcher> networkWatcherProvider) {
    return new ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory(module, serverTimeProvider, restrictionsProvider, factoryProvider, geolocationApiProvider, networkWatcherProvider);
  }

  /**
   * This is also usable without a Provider by callers that already hold all five instances.
   */
  public static VideoBlocker provideVideoBlocker$tv_arte_plus7_release(ArteModule instance,
      ServerTimeProvider serverTimeProvider, ContentRestrictions restrictions,
      PreferenceFactory factory, GeolocationApi geolocationApi, NetworkWatcher networkWatcher) {
    VideoBlocker blocker = instance.provideVideoBlocker$tv_arte_plus7_release(serverTimeProvider, restrictions, factory, geolocationApi, networkWatcher);
    // Throws when the module returns null, so injection sites never receive a null blocker.
    Preconditions.checkNotNullFromProvides(blocker);
    return blocker;
  }
}
