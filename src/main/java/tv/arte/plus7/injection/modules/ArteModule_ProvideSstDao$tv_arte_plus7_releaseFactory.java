/*
 * Supplies an SstDao by resolving the ArteDatabase from dbProvider and asking ArteModule for the
 * DAO. It follows the same pattern as the RemindersDao factory, and both DAOs come from the same
 * database type. The DAO is then consumed by the server-side tracking repository factory.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tracking.SstDao;
import tv.arte.plus7.persistence.database.ArteDatabase;


public final class ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory implements Provider<SstDao> {
  private final ArteModule module;

  private final Provider<ArteDatabase> dbProvider;

  public ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SstDao get() {
    // The database is resolved on each call, and the factory itself keeps no DAO between calls.
    return provideSstDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static SstDao provideSstDao$tv_arte_plus7_release(ArteModule instance, ArteDatabase db) {
    SstDao dao = instance.provideSstDao$tv_arte_plus7_release(db);
    // Throws when the module returns null, so the repository factory's sstDao input is never null.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
