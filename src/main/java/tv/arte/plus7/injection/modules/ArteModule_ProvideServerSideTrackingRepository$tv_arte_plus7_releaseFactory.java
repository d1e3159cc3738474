/*
 * Builds a ServerSideTrackingRepository from six dependencies: the tracking API client,
 * preferences, the SSO account manager, the SstDao, a dispatcher provider and an Android Context.
 * On each get(), all six are resolved from their providers and passed in order to ArteModule's
 * provide method. Two of the inputs come from earlier links in this package: the API client comes
 * from the SSTHostProvider chain, and the SstDao comes from the shared ArteDatabase. Because every
 * input is resolved eagerly, a failure in any of those chains aborts construction of the
 * repository.
 */
package tv.arte.plus7.injection.modules;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tracking.ServerSideTrackingApiClient;
import tracking.SstDao;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository;
import tv.arte.plus7.service.api.sso.SSOAccountManager;
import tv.arte.plus7.service.coroutine.DispatcherProvider;


public final class ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory implements Provider<ServerSideTrackingRepository> {
  private final ArteModule module;

  /**
   * Resolved through the tracking API client factory, which in turn resolves SSTHostProvider from
   * preferences.
   */
  private final Provider<ServerSideTrackingApiClient> apiProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<SSOAccountManager> ssoAccountManagerProvider;

  /**
   * Resolved through the SstDao factory, which reads it from the ArteDatabase supplied by the Room
   * database factory.
   */
  private final Provider<SstDao> sstDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * The Context is requested on every get(), like the other inputs, and is not held beyond the
   * call.
   */
  private final Provider<Context> contextProvider;

  public ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory(
      ArteModule module, Provider<ServerSideTrackingApiClient> apiProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SSOAccountManager> ssoAccountManagerProvider, Provider<SstDao> sstDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.ssoAccountManagerProvider = ssoAccountManagerProvider;
    this.sstDaoProvider = sstDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ServerSideTrackingRepository get() {
    // The arguments must match the module method's parameter order: api, preferences, account
    // manager, DAO, dispatchers, context.
    return provideServerSideTrackingRepository$tv_arte_plus7_release(module, apiProvider.get(), preferenceFactoryProvider.get(), ssoAccountManagerProvider.get(), sstDaoProvider.get(), dispatcherProvider.get(), contextProvider.get());
  }

  public static ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<ServerSideTrackingApiClient> apiProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SSOAccountManager> ssoAccountManagerProvider, Provider<SstDao> sstDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<Context> contextProvider) {
    return new ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory(module, apiProvider, preferenceFactoryProvider, ssoAccountManagerProvider, sstDaoProvider, dispatcherProvider, contextProvider);
  }

  /**
   * Callers that already hold all six instances can use this directly and skip the Provider
   * lookups, but they still get the null check.
   */
  public static ServerSideTrackingRepository provideServerSideTrackingRepository$tv_arte_plus7_release(
      ArteModule instance, ServerSideTrackingApiClient api, PreferenceFactory preferenceFactory,
      SSOAccountManager ssoAccountManager, SstDao sstDao, DispatcherProvider dispatcherProvider,
      Context context) {
    ServerSideTrackingRepository repository = instance.provideServerSideTrackingRepository$tv_arte_plus7_release(api, preferenceFactory, ssoAccountManager, sstDao, dispatcherProvider, context);
    // Throws when the module returns null, so injection sites never receive a null repository.
    Preconditions.checkNotNullFromProvides(repository);
    return repository;
  }
}
