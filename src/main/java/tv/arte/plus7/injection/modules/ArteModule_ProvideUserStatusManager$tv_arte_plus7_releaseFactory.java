/*
 * Builds a UserStatusManager from six dependencies: the favourite manager, the database cleaner,
 * the SSO account manager, preferences, a dispatcher provider and the server time provider. On
 * each get(), every provider is resolved and the results are passed in order to ArteModule's
 * provide method. The SSO account manager and the server time provider come from other factories
 * in this package. The resulting manager is itself an input to the SSOApi factory, so resolving an
 * SSOApi first builds a UserStatusManager through this factory. Because everything is resolved
 * eagerly, a failure in any dependency prevents the manager from being created.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.DatabaseCleaner;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.FavouriteManager;
import tv.arte.plus7.service.api.sso.SSOAccountManager;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.servertime.ServerTimeProvider;
import tv.arte.plus7.util.userstatus.UserStatusManager;


public final class ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory implements Provider<UserStatusManager> {
  private final ArteModule module;

  /**
   * Like every field here, this holds a Provider rather than an instance, so each get() resolves
   * it again.
   */
  private final Provider<FavouriteManager> favouriteManagerProvider;

  private final Provider<DatabaseCleaner> databaseCleanerProvider;

  /**
   * Filled from the SSO account manager factory, which calls the module's no-argument method.
   */
  private final Provider<SSOAccountManager> ssoAccountManagerProvider;

  private final Provider<PreferenceFactory> preferenceFactoryProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  /**
   * Despite its name, this is the Provider of ServerTimeProvider, and it is filled from the server
   * time factory in this package.
   */
  private final Provider<ServerTimeProvider> serverTimeProvider;

  public ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<FavouriteManager> favouriteManagerProvider,
      Provider<DatabaseCleaner> databaseCleanerProvider,
      Provider<SSOAccountManager> ssoAccountManagerProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    this.module = module;
    this.favouriteManagerProvider = favouriteManagerProvider;
    this.databaseCleanerProvider = databaseCleanerProvider;
    this.ssoAccountManagerProvider = ssoAccountManagerProvider;
    this.preferenceFactoryProvider = preferenceFactoryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.serverTimeProvider = serverTimeProvider;
  }

  @Override
  public UserStatusManager get() {
    // The resolution order follows the module method's parameter list: favourites, cleaner,
    // account manager, preferences, dispatchers, server time.
    return provideUserStatusManager$tv_arte_plus7_release(module, favouriteManagerProvider.get(), databaseCleanerProvider.get(), ssoAccountManagerProvider.get(), preferenceFactoryProvider.get(), dispatcherProvider.get(), serverTimeProvider.get());
  }

  public static ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<FavouriteManager> favouriteManagerProvider,
      Provider<DatabaseCleaner> databaseCleanerProvider,
      Provider<SSOAccountManager> ssoAccountManagerProvider,
      Provider<PreferenceFactory> preferenceFactoryProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ServerTimeProvider> serverTimeProvider) {
    return new ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory(module, favouriteManagerProvider, databaseCleanerProvider, ssoAccountManagerProvider, preferenceFactoryProvider, dispatcherProvider, serverTimeProvider);
  }

  /**
   * Callers that already hold all six instances can call this directly; the module result still
   * passes through the null check below.
   */
  public static UserStatusManager provideUserStatusManager$tv_arte_plus7_release(ArteModule instance,
      FavouriteManager favouriteManager, DatabaseCleaner databaseCleaner,
      SSOAccountManager ssoAccountManager, PreferenceFactory preferenceFactory,
      DispatcherProvider dispatcherProvider, ServerTimeProvider serverTimeProvider) {
    UserStatusManager userStatusManager = instance.provideUserStatusManager$tv_arte_plus7_release(favouriteManager, databaseCleaner, ssoAccountManager, preferenceFactory, dispatcherProvider, serverTimeProvider);
    // Throws when the module returns null, so the SSOApi factory and other consumers never receive
    // a null manager.
    Preconditions.checkNotNullFromProvides(userStatusManager);
    return userStatusManager;
  }
}
