package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.RemindersDao;

import ue.c_2;

/**
 * Supplies RemindersDao by handing the database from dbProvider to ArteModule. Nothing is cached
 * here, so every get() queries both again.
 */
public final class ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory implements c_2<RemindersDao> {
  private final ArteModule module;

  private final a_2<ArteDatabase> dbProvider;

  public ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory(
      ArteModule module, a_2<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RemindersDao get() {
    return provideRemindersDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static RemindersDao provideRemindersDao$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase db) {
    RemindersDao dao = instance.provideRemindersDao$tv_arte_plus7_release(db);
    // x_2.g receives the module's value, and that same reference is then returned.
    x_2.g(dao);
    return dao;
  }
}
