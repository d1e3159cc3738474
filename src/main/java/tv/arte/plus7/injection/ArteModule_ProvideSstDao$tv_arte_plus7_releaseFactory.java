package tv.arte.plus7.injection;

import ag.b_2;

import rg.a_2;

import sst.SstDao;

import tv.arte.plus7.persistence.database.ArteDatabase;

/**
 * Yields an SstDao from the ArteDatabase, as the ReminderDao factory does. Each takes the database
 * from its own provider, so the two DAOs share one database only if those providers return the
 * same instance.
 */
public final class ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory implements a_2<SstDao> {
  private final ArteModule module;

  private final a_2<ArteDatabase> dbProvider;

  public ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public SstDao get() {
    return provideSstDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory create(ArteModule module,
      a_2<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static SstDao provideSstDao$tv_arte_plus7_release(ArteModule instance, ArteDatabase db) {
    SstDao sstDao = instance.provideSstDao$tv_arte_plus7_release(db);
    b_2.C(sstDao);
    return sstDao;
  }
}
