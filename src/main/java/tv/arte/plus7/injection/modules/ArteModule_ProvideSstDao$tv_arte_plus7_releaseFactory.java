package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tracking.SstDao;
import tv.arte.plus7.persistence.database.ArteDatabase;

import ue.c_2;

/**
 * Supplies SstDao from the ArteDatabase returned by dbProvider, just as RemindersDao is supplied.
 * Each get() queries dbProvider again.
 */
public final class ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory implements c_2<SstDao> {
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
    SstDao dao = instance.provideSstDao$tv_arte_plus7_release(db);
    x_2.g(dao);
    return dao;
  }
}
