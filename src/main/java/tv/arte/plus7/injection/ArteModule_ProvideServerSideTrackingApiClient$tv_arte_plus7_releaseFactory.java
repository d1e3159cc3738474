package tv.arte.plus7.injection;

import ag.b_2;

import android.content.Context;

import rg.a_2;

import sst.ServerSideTrackingApi;

import tv.arte.plus7.serversidetracking.SSTHostProvider;

/**
 * Builds the ServerSideTrackingApi client from the Context and an SSTHostProvider. The Context is
 * resolved first, so if its provider throws, the host provider is never queried.
 */
public final class ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory implements a_2<ServerSideTrackingApi> {
  private final ArteModule module;

  private final a_2<Context> appContextProvider;

  private final a_2<SSTHostProvider> hostProvider;

  public ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory(
      ArteModule module, a_2<Context> appContextProvider,
      a_2<SSTHostProvider> hostProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.hostProvider = hostProvider;
  }

  @Override
  public ServerSideTrackingApi get() {
    return provideServerSideTrackingApiClient$tv_arte_plus7_release(module, appContextProvider.get(), hostProvider.get());
  }

  public static ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<Context> appContextProvider,
      a_2<SSTHostProvider> hostProvider) {
    return new ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory(module, appContextProvider, hostProvider);
  }

  public static ServerSideTrackingApi provideServerSideTrackingApiClient$tv_arte_plus7_release(
      ArteModule instance, Context appContext, SSTHostProvider hostProvider) {
    ServerSideTrackingApi api = instance.provideServerSideTrackingApiClient$tv_arte_plus7_release(appContext, hostProvider);
    // The API client goes through b_2.C on both the get() path and direct static calls.
    b_2.C(api);
    return api;
  }
}
