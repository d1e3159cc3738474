/*
 * Supplies a LastViewedDao by resolving an ArteDatabase and asking the stored ArteModule for the
 * DAO tied to it, with the result checked for null.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.LastViewedDao;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory implements Provider<LastViewedDao> {
  private final ArteModule module;

  private final Provider<ArteDatabase> dbProvider;

  public ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public LastViewedDao get() {
    // Calls dbProvider.get() on every call; any exception it throws propagates out of this method.
    return provideLastViewedDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static LastViewedDao provideLastViewedDao$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase db) {
    LastViewedDao lastViewedDao = instance.provideLastViewedDao$tv_arte_plus7_release(db);
    // A null DAO from the module becomes a NullPointerException instead of a returned null.
    Preconditions.checkNotNullFromProvides(lastViewedDao);
    return lastViewedDao;
  }
}
