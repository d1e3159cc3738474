/*
 * Builds an EmacRemoteDataSource from five dependencies, an OkHttpClient, an EmacHostProvider, a
 * NetworkWatcher, a PreferenceFactory and a ServerTimeProvider, each pulled from its own injected
 * provider on every get(). The unwrapped values go to ArteModule's
 * provideEmacRemoteDataSource$tv_arte_plus7_release in that fixed order, and the result is checked
 * for null. Because no value is kept here, each get() can trigger a full rebuild of the
 * dependencies whose providers do not reuse their values.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.emac.EmacHostProvider;
import tv.arte.plus7.service.api.emac.EmacRemoteDataSource;
import tv.arte.plus7.service.servertime.ServerTimeProvider;
import tv.arte.plus7.util.connectivity.NetworkWatcher;


public final class ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory implements Provider<EmacRemoteDataSource> {
  private final ArteModule module;

  /**
   * Field order matches the constructor, create() and the static method; reordering any of them
   * without the others would pass dependencies of the wrong type and fail to compile.
   */
  private final Provider<OkHttpClient> httpClientProvider;

  /**
   * The field is named hostProvider but holds a Provider of EmacHostProvider; get() unwraps it to
   * the EmacHostProvider the module receives.
   */
  private final Provider<EmacHostProvider> hostProvider;

  private final Provider<NetworkWatcher> networkWatcherProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  /**
   * The field is named serverTimeProvider but holds a Provider of ServerTimeProvider; get()
   * unwraps it once per call.
   */
  private final Provider<ServerTimeProvider> serverTimeProvider;

  public ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<OkHttpClient> httpClientProvider, Provider<EmacHostProvider> hostProvider,
      Provider<NetworkWatcher> networkWatcherProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.hostProvider = hostProvider;
    this.networkWatcherProvider = networkWatcherProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  @Override
  public EmacRemoteDataSource get() {
    // The five providers are queried left to right: HTTP client, host provider, network watcher,
    // preferences, then server time. If one lookup throws, the later ones and the module call are
    // skipped, so a failing network watcher, for example, leaves preferences and server time
    // unresolved.
    return provideEmacRemoteDataSource$tv_arte_plus7_release(module, httpClientProvider.get(), hostProvider.get(), networkWatcherProvider.get(), preferenceFactoryProvider.get(), serverTimeProvider.get());
  }

  public static ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<OkHttpClient> httpClientProvider,
      Provider<EmacHostProvider> hostProvider, Provider<NetworkWatcher> networkWatcherProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    return new ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory(module, httpClientProvider, hostProvider, networkWatcherProvider, preferenceFactoryProvider, serverTimeProvider);
  }

  public static EmacRemoteDataSource provideEmacRemoteDataSource$tv_arte_plus7_release(
      ArteModule instance, OkHttpClient httpClient, EmacHostProvider hostProvider,
      NetworkWatcher networkWatcher, PreferenceFactory preferenceFactory,
      ServerTimeProvider serverTimeProvider) {
    // Arguments reach the module in the same order in which they were unwrapped.
    EmacRemoteDataSource source = instance.provideEmacRemoteDataSource$tv_arte_plus7_release(httpClient, hostProvider, networkWatcher, preferenceFactory, serverTimeProvider);
    // A null data source from the module becomes a NullPointerException here, before any caller
    // can use it.
    Preconditions.checkNotNullFromProvides(source);
    return source;
  }
}
