/*
 * Obtains a ReminderDao from an ArteDatabase by way of ArteModule, resolving the database on every
 * get() and rejecting a null DAO.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.ReminderDao;

public final class ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory implements Provider<ReminderDao> {
  private final ArteModule module;

  /**
   * Held as a Provider rather than a database instance, so the database is not requested until the
   * first get().
   */
  private final Provider<ArteDatabase> dbProvider;

  public ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReminderDao get() {
    return provideRemindersDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory create(ArteModule module,
      Provider<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static ReminderDao provideRemindersDao$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase db) {
    ReminderDao reminderDao = instance.provideRemindersDao$tv_arte_plus7_release(db);
    // Throws NullPointerException if the module returns null; the database argument itself is not
    // checked here.
    Preconditions.checkNotNullFromProvides(reminderDao);
    return reminderDao;
  }
}
