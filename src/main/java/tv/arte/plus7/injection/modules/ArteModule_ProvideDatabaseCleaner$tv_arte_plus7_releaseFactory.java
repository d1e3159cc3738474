/*
 * Builds a DatabaseCleaner from an ArteDatabase and a DispatcherProvider, both taken from injected
 * providers at call time, by passing them to ArteModule's
 * provideDatabaseCleaner$tv_arte_plus7_release. The result is checked for null before it is
 * returned. The factory holds no value, so whether get() calls share a database or a cleaner
 * depends on the providers and the module, not on this class.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.DatabaseCleaner;
import tv.arte.plus7.service.coroutine.DispatcherProvider;


public final class ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory implements Provider<DatabaseCleaner> {
  private final ArteModule module;

  private final Provider<ArteDatabase> arteDatabaseProvider;

  /**
   * The field is named dispatcherProvider but holds a Provider of DispatcherProvider; its get()
   * yields the DispatcherProvider that goes to the module.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  public ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<ArteDatabase> arteDatabaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.arteDatabaseProvider = arteDatabaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DatabaseCleaner get() {
    // The database is resolved first and the DispatcherProvider second, in argument order; an
    // exception from the database provider skips the second lookup and the module call.
    return provideDatabaseCleaner$tv_arte_plus7_release(module, arteDatabaseProvider.get(), dispatcherProvider.get());
  }

  public static ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<ArteDatabase> arteDatabaseProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory(module, arteDatabaseProvider, dispatcherProvider);
  }

  public static DatabaseCleaner provideDatabaseCleaner$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase arteDatabase, DispatcherProvider dispatcherProvider) {
    // Both arguments go to the module in the same order as the factory's constructor parameters.
    DatabaseCleaner cleaner = instance.provideDatabaseCleaner$tv_arte_plus7_release(arteDatabase, dispatcherProvider);
    // A null result from the module ends as a NullPointerException here.
    Preconditions.checkNotNullFromProvides(cleaner);
    return cleaner;
  }
}
