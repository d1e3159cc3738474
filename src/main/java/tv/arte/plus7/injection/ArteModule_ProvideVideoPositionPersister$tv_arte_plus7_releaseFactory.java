/*
 * Supplies a VideoPositionManager by resolving six dependencies and passing them, with the
 * ArteModule instance, to the module's builder method. The constructor or create() stores the
 * providers, and they are only queried when get() runs. get() then routes through the static
 * provide method, which rejects a null result.
 */
package tv.arte.plus7.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.LastViewedDao;
import tv.arte.plus7.persistence.database.VideoPositionManager;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.api.sso.SsoApi;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.servertime.ServerTimeProvider;

public final class ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory implements Provider<VideoPositionManager> {
  /**
   * Module instance that builds the manager; reused for every get().
   */
  private final ArteModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  /**
   * Unlike the user status factory, this provider is called directly in get(), so SsoApi is
   * resolved before the manager is built.
   */
  private final Provider<SsoApi> ssoApiProvider;

  private final Provider<LastViewedDao> lastViewedDaoProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  /**
   * Stores the providers unchecked; a null one surfaces as a NullPointerException only on get().
   */
  public ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider, Provider<SsoApi> ssoApiProvider,
      Provider<LastViewedDao> lastViewedDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.ssoApiProvider = ssoApiProvider;
    this.lastViewedDaoProvider = lastViewedDaoProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  @Override
  public VideoPositionManager get() {
    // Each call re-queries all six providers in the order the module method expects; whether
    // repeated calls share instances depends on the providers and the module, not on this class.
    return provideVideoPositionPersister$tv_arte_plus7_release(module, appContextProvider.get(), preferenceFactoryProvider.get(), ssoApiProvider.get(), lastViewedDaoProvider.get(), dispatcherProvider.get(), serverTimeProvider.get());
  }

  public static ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<Context> appContextProvider, Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<SsoApi> ssoApiProvider, Provider<LastViewedDao> lastViewedDaoProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    return new ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory(module, appContextProvider, preferenceFactoryProvider, ssoApiProvider, lastViewedDaoProvider, dispatcherProvider, serverTimeProvider);
  }

  /**
   * Direct entry point for callers that already hold resolved dependencies.
   */
  public static VideoPositionManager provideVideoPositionPersister$tv_arte_plus7_release(
      ArteModule module, Context appContext, PreferenceFactory preferenceFactory, SsoApi ssoApi,
      LastViewedDao lastViewedDao, DispatcherProvider dispatcher,
      ServerTimeProvider serverTimeProvider) {
    VideoPositionManager manager = module.provideVideoPositionPersister$tv_arte_plus7_release(appContext, preferenceFactory, ssoApi, lastViewedDao, dispatcher, serverTimeProvider);
    // Throws a NullPointerException if the module returned null.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
