package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.DownloadsDao;

import ue.c_2;

public final class ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory implements c_2<DownloadsDao> {
  private final ArteModule module;

  private final a_2<ArteDatabase> dbProvider;

  public ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory(ArteModule module,
      a_2<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  /**
   * The database provider is queried first and its result goes to the module. A dao is produced on
   * each get() call unless the module reuses one.
   */
  @Override
  public DownloadsDao get() {
    return provideDownloadsDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory create(
      ArteModule module, a_2<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static DownloadsDao provideDownloadsDao$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase db) {
    DownloadsDao dao = instance.provideDownloadsDao$tv_arte_plus7_release(db);
    x_2.g(dao);
    return dao;
  }
}
