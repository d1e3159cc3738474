/*
 * Builds the EmacRemoteDataSource from seven dependencies through ArteModule: the application
 * Context, an OkHttpClient, an EmacHostProvider, a NetworkWatcher, a PreferenceFactory, a
 * ServerTimeProvider and an AirshipSDK. The constructor and create store one provider per
 * dependency and resolve none of them. get() pulls all seven in that order and passes them to the
 * static helper. The helper calls the module with the same order and throws if the result is null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.emac.EmacHostProvider;
import tv.arte.plus7.service.api.emac.EmacRemoteDataSource;
import tv.arte.plus7.service.gcm.AirshipSDK;
import tv.arte.plus7.service.servertime.ServerTimeProvider;
import tv.arte.plus7.util.connectivity.NetworkWatcher;

public final class ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory implements Provider {
    private final ArteModule module;
    private final Provider<Context> appContextProvider;

    private final Provider<OkHttpClient> httpClientProvider;

    /**
     * Yields the EmacHostProvider, which the helper receives as emacHostProvider.
     */
    private final Provider<EmacHostProvider> hostProvider;

    private final Provider<NetworkWatcher> networkWatcherProvider;

    private final Provider<PreferenceFactory> preferenceFactoryProvider;

    /**
     * A Provider of ServerTimeProvider; get() unwraps it into the ServerTimeProvider passed as the
     * sixth module argument.
     */
    private final Provider<ServerTimeProvider> serverTimeProvider;

    private final Provider<AirshipSDK> airshipSDKProvider;

    /**
     * The parameter order here, in create and in get() must stay the same, because each value is
     * stored in its field by position.
     */
    public ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory(ArteModule module, Provider<Context> appContextProvider, Provider<OkHttpClient> httpClientProvider, Provider<EmacHostProvider> hostProvider, Provider<NetworkWatcher> networkWatcherProvider, Provider<PreferenceFactory> preferenceFactoryProvider, Provider<ServerTimeProvider> serverTimeProvider, Provider<AirshipSDK> airshipSDKProvider) {
        this.module = module;
        this.appContextProvider = appContextProvider;
        this.httpClientProvider = httpClientProvider;
        this.hostProvider = hostProvider;
        this.networkWatcherProvider = networkWatcherProvider;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
        this.serverTimeProvider = serverTimeProvider;
        this.airshipSDKProvider = airshipSDKProvider;
    }

    @Override
    public EmacRemoteDataSource get() {
        // Arguments are evaluated left to right, so the Context is resolved first and the
        // AirshipSDK last. Each call resolves all seven again and asks the module for a data
        // source, so this class never reuses one.
        return provideEmacRemoteDataSource$tv_arte_plus7_release(module, appContextProvider.get(), httpClientProvider.get(), hostProvider.get(), networkWatcherProvider.get(), preferenceFactoryProvider.get(), serverTimeProvider.get(), airshipSDKProvider.get());
    }

    public static ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory create(ArteModule module, Provider<Context> appContextProvider, Provider<OkHttpClient> httpClientProvider, Provider<EmacHostProvider> hostProvider, Provider<NetworkWatcher> networkWatcherProvider, Provider<PreferenceFactory> preferenceFactoryProvider, Provider<ServerTimeProvider> serverTimeProvider, Provider<AirshipSDK> airshipSDKProvider) {
        return new ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory(module, appContextProvider, httpClientProvider, hostProvider, networkWatcherProvider, preferenceFactoryProvider, serverTimeProvider, airshipSDKProvider);
    }

    /**
     * Takes already-resolved values and forwards them unchanged, in the same order, to the module
     * method, so callers that hold all seven can skip the providers.
     */
    public static EmacRemoteDataSource provideEmacRemoteDataSource$tv_arte_plus7_release(ArteModule instance, Context appContext, OkHttpClient httpClient, EmacHostProvider emacHostProvider, NetworkWatcher networkWatcher, PreferenceFactory preferenceFactory, ServerTimeProvider serverTimeProvider, AirshipSDK airshipSDK) {
        EmacRemoteDataSource dataSource = instance.provideEmacRemoteDataSource$tv_arte_plus7_release(appContext, httpClient, emacHostProvider, networkWatcher, preferenceFactory, serverTimeProvider, airshipSDK);
        // A null data source from the module throws a NullPointerException here instead of
        // reaching its consumers.
        Preconditions.checkNotNull(dataSource);
        return dataSource;
    }
}
