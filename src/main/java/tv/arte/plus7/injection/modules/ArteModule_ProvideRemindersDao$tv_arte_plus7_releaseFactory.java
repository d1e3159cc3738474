/*
 * Supplies a RemindersDao by fetching an ArteDatabase from dbProvider each time get() runs and
 * passing it to ArteModule's matching provide method. The static create wires a module and a
 * database provider into a new factory. The static provide method does the actual work for get(),
 * and can also be called directly by code that already holds a database.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.RemindersDao;


public final class ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory implements Provider<RemindersDao> {
  private final ArteModule module;

  private final Provider<ArteDatabase> dbProvider;

  public ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory(
      ArteModule module, Provider<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public RemindersDao get() {
    // The database is resolved before the module method runs, so a failure inside dbProvider
    // surfaces here rather than in the module.
    return provideRemindersDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static RemindersDao provideRemindersDao$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase db) {
    RemindersDao dao = instance.provideRemindersDao$tv_arte_plus7_release(db);
    // Throws when the module returns null, so a consumer never receives a null DAO.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
