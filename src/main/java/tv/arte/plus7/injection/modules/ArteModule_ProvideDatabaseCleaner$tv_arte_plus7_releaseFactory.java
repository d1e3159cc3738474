package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.DatabaseCleaner;
import tv.arte.plus7.service.coroutine.DispatcherProvider;

import ue.c_2;

public final class ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory implements c_2<DatabaseCleaner> {
  private final ArteModule module;

  private final a_2<ArteDatabase> arteDatabaseProvider;

  private final a_2<DispatcherProvider> dispatcherProvider;

  /**
   * Neither the module nor the providers are checked for null. A missing one throws only when
   * get() runs.
   */
  public ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<ArteDatabase> arteDatabaseProvider,
      a_2<DispatcherProvider> dispatcherProvider) {
    this.module = module;
    this.arteDatabaseProvider = arteDatabaseProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Database and dispatcher are fetched in that order on each get(). The cleaner never sees a
   * value captured when this factory was built.
   */
  @Override
  public DatabaseCleaner get() {
    return provideDatabaseCleaner$tv_arte_plus7_release(module, arteDatabaseProvider.get(), dispatcherProvider.get());
  }

  public static ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<ArteDatabase> arteDatabaseProvider,
      a_2<DispatcherProvider> dispatcherProvider) {
    return new ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory(module, arteDatabaseProvider, dispatcherProvider);
  }

  public static DatabaseCleaner provideDatabaseCleaner$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase arteDatabase, DispatcherProvider dispatcherProvider) {
    DatabaseCleaner cleaner = instance.provideDatabaseCleaner$tv_arte_plus7_release(arteDatabase, dispatcherProvider);
    x_2.g(cleaner);
    return cleaner;
  }
}
