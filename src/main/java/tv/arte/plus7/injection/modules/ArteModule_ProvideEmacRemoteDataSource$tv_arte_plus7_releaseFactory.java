package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import okhttp3.OkHttpClient;

import rf.a_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.emac.EmacHostProvider;
import tv.arte.plus7.service.api.emac.EmacRemoteDataSource;
import tv.arte.plus7.service.servertime.ServerTimeProvider;
import tv.arte.plus7.util.connectivity.NetworkWatcher;

import ue.c_2;

public final class ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory implements c_2<EmacRemoteDataSource> {
  private final ArteModule module;

  private final a_2<OkHttpClient> httpClientProvider;

  private final a_2<EmacHostProvider> hostProvider;

  private final a_2<NetworkWatcher> networkWatcherProvider;

  private final a_2<PreferenceFactory> preferenceFactoryProvider;

  private final a_2<ServerTimeProvider> serverTimeProvider;

  /**
   * Each dependency is kept as a provider, so none is resolved when the factory is built. A null
   * one fails only when get() runs.
   */
  public ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<OkHttpClient> httpClientProvider, a_2<EmacHostProvider> hostProvider,
      a_2<NetworkWatcher> networkWatcherProvider,
      a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<ServerTimeProvider> serverTimeProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
    this.hostProvider = hostProvider;
    this.networkWatcherProvider = networkWatcherProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  /**
   * All five providers are read left to right in parameter order on every get(): client, host
   * provider, network watcher, preference factory, then server time. The module builds the source
   * only after all of them return.
   */
  @Override
  public EmacRemoteDataSource get() {
    return provideEmacRemoteDataSource$tv_arte_plus7_release(module, httpClientProvider.get(), hostProvider.get(), networkWatcherProvider.get(), preferenceFactoryProvider.get(), serverTimeProvider.get());
  }

  public static ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<OkHttpClient> httpClientProvider,
      a_2<EmacHostProvider> hostProvider, a_2<NetworkWatcher> networkWatcherProvider,
      a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<ServerTimeProvider> serverTimeProvider) {
    return new ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory(module, httpClientProvider, hostProvider, networkWatcherProvider, preferenceFactoryProvider, serverTimeProvider);
  }

  /**
   * All five parameters have distinct types, so reordering them at the call site fails to compile
   * rather than passing mixed-up values.
   */
  public static EmacRemoteDataSource provideEmacRemoteDataSource$tv_arte_plus7_release(
      ArteModule instance, OkHttpClient httpClient, EmacHostProvider hostProvider,
      NetworkWatcher networkWatcher, PreferenceFactory preferenceFactory,
      ServerTimeProvider serverTimeProvider) {
    EmacRemoteDataSource source = instance.provideEmacRemoteDataSource$tv_arte_plus7_release(httpClient, hostProvider, networkWatcher, preferenceFactory, serverTimeProvider);
    x_2.g(source);
    return source;
  }
}
