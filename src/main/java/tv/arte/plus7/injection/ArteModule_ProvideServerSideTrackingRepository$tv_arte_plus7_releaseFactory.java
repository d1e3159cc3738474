package tv.arte.plus7.injection;

import ag.b_2;

import android.content.Context;

import rg.a_2;

import sst.ServerSideTrackingApi;
import sst.SstDao;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository;
import tv.arte.plus7.service.api.sso.SsoAccountManager;
import tv.arte.plus7.service.coroutine.DispatcherProvider;

/**
 * Assembles the ServerSideTrackingRepository from six dependencies. The API client, SstDao and
 * SsoAccountManager among them come from the other factories here, so the repository indirectly
 * needs the database, the preferences and the whole SSO account chain.
 */
public final class ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory implements a_2<ServerSideTrackingRepository> {
  private final ArteModule module;

  private final a_2<ServerSideTrackingApi> apiProvider;

  private final a_2<PreferenceFactory> preferenceFactoryProvider;

  private final a_2<SsoAccountManager> ssoAccountManagerProvider;

  private final a_2<SstDao> sstDaoProvider;

  private final a_2<DispatcherProvider> dispatcherProvider;

  private final a_2<Context> appContextProvider;

  public ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory(
      ArteModule module, a_2<ServerSideTrackingApi> apiProvider,
      a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<SsoAccountManager> ssoAccountManagerProvider, a_2<SstDao> sstDaoProvider,
      a_2<DispatcherProvider> dispatcherProvider, a_2<Context> appContextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.ssoAccountManagerProvider = ssoAccountManagerProvider;
    this.sstDaoProvider = sstDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ServerSideTrackingRepository get() {
    // Arguments resolve left to right: API, preferences, account manager, DAO, dispatcher, then
    // context. The Context comes last here, unlike in the other factories of this package, so keep
    // every call site aligned with this parameter order.
    return provideServerSideTrackingRepository$tv_arte_plus7_release(module, apiProvider.get(), preferenceFactoryProvider.get(), ssoAccountManagerProvider.get(), sstDaoProvider.get(), dispatcherProvider.get(), appContextProvider.get());
  }

  public static ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<ServerSideTrackingApi> apiProvider,
      a_2<PreferenceFactory> preferenceFactoryProvider,
      a_2<SsoAccountManager> ssoAccountManagerProvider, a_2<SstDao> sstDaoProvider,
      a_2<DispatcherProvider> dispatcherProvider, a_2<Context> appContextProvider) {
    return new ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory(module, apiProvider, preferenceFactoryProvider, ssoAccountManagerProvider, sstDaoProvider, dispatcherProvider, appContextProvider);
  }

  /**
   * Called by get(). Direct callers must pass the same six instances in this same order.
   */
  public static ServerSideTrackingRepository provideServerSideTrackingRepository$tv_arte_plus7_release(
      ArteModule instance, ServerSideTrackingApi api, PreferenceFactory preferenceFactory,
      SsoAccountManager ssoAccountManager, SstDao sstDao, DispatcherProvider dispatcherProvider,
      Context appContext) {
    ServerSideTrackingRepository repository = instance.provideServerSideTrackingRepository$tv_arte_plus7_release(api, preferenceFactory, ssoAccountManager, sstDao, dispatcherProvider, appContext);
    b_2.C(repository);
    return repository;
  }
}
