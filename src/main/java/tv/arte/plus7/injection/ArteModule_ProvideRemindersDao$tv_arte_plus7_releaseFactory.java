package tv.arte.plus7.injection;

import ag.b_2;

import rg.a_2;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.ReminderDao;

/**
 * Yields a ReminderDao from whatever ArteDatabase dbProvider returns. This class holds no DAO
 * between calls, so calls share one database only if dbProvider returns the same instance each
 * time.
 */
public final class ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory implements a_2<ReminderDao> {
  private final ArteModule module;

  private final a_2<ArteDatabase> dbProvider;

  public ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public ReminderDao get() {
    return provideRemindersDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory create(ArteModule module,
      a_2<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static ReminderDao provideRemindersDao$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase db) {
    ReminderDao reminderDao = instance.provideRemindersDao$tv_arte_plus7_release(db);
    b_2.C(reminderDao);
    return reminderDao;
  }
}
