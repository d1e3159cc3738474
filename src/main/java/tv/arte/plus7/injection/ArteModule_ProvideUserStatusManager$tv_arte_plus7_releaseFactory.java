/*
 * Supplies a UserStatusManager to the injection graph by resolving nine dependencies from their
 * providers and handing them, together with the module, to the ArteModule method that builds the
 * manager. The constructor and create() only store the providers, so no dependency is resolved
 * until get() runs. get() fetches each dependency and then delegates to the static provide method,
 * which calls the module and rejects a null result. SsoApi differs from the rest: it is passed on
 * wrapped by LazyProviders.asLazy instead of being fetched up front.
 */
package tv.arte.plus7.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.DatabaseCleaner;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.FavouriteManager;
import tv.arte.plus7.service.api.sso.SsoAccountManager;
import tv.arte.plus7.service.api.sso.SsoApi;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.gcm.AirshipSDK;
import tv.arte.plus7.service.servertime.ServerTimeProvider;
import tv.arte.plus7.util.userstatus.UserStatusManager;

import deferred.LazyProvider;

import providers.LazyProviders;

public final class ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory implements Provider<UserStatusManager> {
  /**
   * The module instance whose provideUserStatusManager method does the actual construction; the
   * same instance is used on every get() call.
   */
  private final ArteModule module;

  /**
   * Each Provider field is queried afresh on every get(), so whether the manager receives shared
   * or new dependencies is decided by the provider bound here, not by this class.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<FavouriteManager> favouriteManagerProvider;

  private final Provider<DatabaseCleaner> databaseCleanerProvider;

  private final Provider<SsoAccountManager> ssoAccountManagerProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<ServerTimeProvider> serverTimeProvider;

  private final Provider<SsoApi> ssoApiProvider;

  private final Provider<AirshipSDK> airshipSDKProvider;

  /**
   * Stores the providers without calling them or checking them for null; a null provider only
   * fails, with a NullPointerException, when get() dereferences it.
   */
  public ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<Context> appContextProvider,
      Provider<FavouriteManager> favouriteManagerProvider,
      Provider<DatabaseCleaner> databaseCleanerProvider,
      Provider<SsoAccountManager> ssoAccountManagerProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ServerTimeProvider> serverTimeProvider, Provider<SsoApi> ssoApiProvider,
      Provider<AirshipSDK> airshipSDKProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.favouriteManagerProvider = favouriteManagerProvider;
    this.databaseCleanerProvider = databaseCleanerProvider;
    this.ssoAccountManagerProvider = ssoAccountManagerProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serverTimeProvider = serverTimeProvider;
    this.ssoApiProvider = ssoApiProvider;
    this.airshipSDKProvider = airshipSDKProvider;
  }

  @Override
  public UserStatusManager get() {
    // Arguments are resolved left to right in the module method's parameter order; ssoApiProvider
    // is not called here but wrapped by asLazy, so when SsoApi gets resolved is left to whoever
    // holds the LazyProvider.
    return provideUserStatusManager$tv_arte_plus7_release(module, appContextProvider.get(), favouriteManagerProvider.get(), databaseCleanerProvider.get(), ssoAccountManagerProvider.get(), preferenceFactoryProvider.get(), dispatcherProvider.get(), serverTimeProvider.get(), LazyProviders.asLazy(ssoApiProvider), airshipSDKProvider.get());
  }

  /**
   * Static equivalent of the constructor, with the same parameter order.
   */
  public static ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<Context> appContextProvider, Provider<FavouriteManager> favouriteManagerProvider,
      Provider<DatabaseCleaner> databaseCleanerProvider,
      Provider<SsoAccountManager> ssoAccountManagerProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ServerTimeProvider> serverTimeProvider, Provider<SsoApi> ssoApiProvider,
      Provider<AirshipSDK> airshipSDKProvider) {
    return new ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory(module, appContextProvider, favouriteManagerProvider, databaseCleanerProvider, ssoAccountManagerProvider, preferenceFactoryProvider, dispatcherProvider, serverTimeProvider, ssoApiProvider, airshipSDKProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the manager without going through
   * the Provider fields; the SsoApi argument must already be wrapped as a LazyProvider.
   */
  public static UserStatusManager provideUserStatusManager$tv_arte_plus7_release(ArteModule module,
      Context appContext, FavouriteManager favouriteManager, DatabaseCleaner databaseCleaner,
      SsoAccountManager ssoAccountManager, PreferenceFactory preferenceFactory,
      DispatcherProvider dispatcher, ServerTimeProvider serverTimeProvider,
      LazyProvider<SsoApi> ssoApi, AirshipSDK airshipSDK) {
    UserStatusManager manager = module.provideUserStatusManager$tv_arte_plus7_release(appContext, favouriteManager, databaseCleaner, ssoAccountManager, preferenceFactory, dispatcher, serverTimeProvider, ssoApi, airshipSDK);
    // Dagger's checkNotNull throws a NullPointerException if the module returned null, so get()
    // never hands out a null manager.
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
