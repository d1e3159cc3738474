/*
 * Wires a ServerSideTrackingRepository from six dependencies: a ServerSideTrackingApi, a
 * PreferenceFactory, an SsoAccountManager, an SstDao, a DispatcherProvider and an application
 * Context. get() resolves all six providers and passes them to the static provide method, which
 * calls ArteModule and rejects a null repository. The factory keeps only providers, never the
 * repository, so each get() reaches the module again.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import android.content.Context;

import javax.inject.Provider;

import sst.ServerSideTrackingApi;
import sst.SstDao;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository;
import tv.arte.plus7.service.api.sso.SsoAccountManager;
import tv.arte.plus7.service.coroutine.DispatcherProvider;

public final class ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory implements Provider<ServerSideTrackingRepository> {
  private final ArteModule module;

  private final Provider<ServerSideTrackingApi> apiProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<SsoAccountManager> ssoAccountManagerProvider;

  private final Provider<SstDao> sstDaoProvider;

  /**
   * Holds a Provider of DispatcherProvider; calling get() on this field yields the
   * DispatcherProvider passed to the module.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Context> appContextProvider;

  /**
   * Only stores the seven references; none of the providers is queried until get().
   */
  public ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory(
      ArteModule module, Provider<ServerSideTrackingApi> apiProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SsoAccountManager> ssoAccountManagerProvider, Provider<SstDao> sstDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Context> appContextProvider) {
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
    // Providers run left to right: api, preferences, account manager, DAO, dispatchers, context.
    // An exception from one skips the later lookups and the module call; for instance a failing
    // SstDao lookup happens after the api, preference and account manager providers have already
    // been queried.
    return provideServerSideTrackingRepository$tv_arte_plus7_release(module, apiProvider.get(), preferenceFactoryProvider.get(), ssoAccountManagerProvider.get(), sstDaoProvider.get(), dispatcherProvider.get(), appContextProvider.get());
  }

  public static ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<ServerSideTrackingApi> apiProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SsoAccountManager> ssoAccountManagerProvider, Provider<SstDao> sstDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Context> appContextProvider) {
    return new ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory(module, apiProvider, preferenceFactoryProvider, ssoAccountManagerProvider, sstDaoProvider, dispatcherProvider, appContextProvider);
  }

  public static ServerSideTrackingRepository provideServerSideTrackingRepository$tv_arte_plus7_release(
      ArteModule instance, ServerSideTrackingApi api, PreferenceFactory preferenceFactory,
      SsoAccountManager ssoAccountManager, SstDao sstDao, DispatcherProvider dispatcherProvider,
      Context appContext) {
    ServerSideTrackingRepository repository = instance.provideServerSideTrackingRepository$tv_arte_plus7_release(api, preferenceFactory, ssoAccountManager, sstDao, dispatcherProvider, appContext);
    // Null from the module surfaces here as a NullPointerException rather than at the injection
    // site.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
