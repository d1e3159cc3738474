/*
 * Creates the ServerSideTrackingApi from an application Context and an SSTHostProvider by calling
 * ArteModule. get() resolves both providers, then the static provide method makes the module call
 * and checks the result.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import sst.ServerSideTrackingApi;

import tv.arte.plus7.serversidetracking.SSTHostProvider;

public final class ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory implements Provider<ServerSideTrackingApi> {
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  /**
   * Supplies the SSTHostProvider the module receives; resolved on every get(), never at
   * construction.
   */
  private final Provider<SSTHostProvider> hostProvider;

  public ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory(
      ArteModule module, Provider<Context> appContextProvider,
      Provider<SSTHostProvider> hostProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public ServerSideTrackingApi get() {
    // The context provider is queried before the host provider because arguments are evaluated
    // left to right; if the context lookup throws, the host provider is never called.
    return provideServerSideTrackingApiClient$tv_arte_plus7_release(module, appContextProvider.get(), hostProvider.get());
  }

  public static ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<Context> appContextProvider,
      Provider<SSTHostProvider> hostProvider) {
    return new ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory(module, appContextProvider, hostProvider);
  }

  public static ServerSideTrackingApi provideServerSideTrackingApiClient$tv_arte_plus7_release(
      ArteModule instance, Context appContext, SSTHostProvider hostProvider) {
    ServerSideTrackingApi api = instance.provideServerSideTrackingApiClient$tv_arte_plus7_release(appContext, hostProvider);
    // A null api fails here with a NullPointerException.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
