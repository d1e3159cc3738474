/*
 * Builds a DownloadsDao by taking an ArteDatabase from an injected provider and passing it to
 * ArteModule's provideDownloadsDao$tv_arte_plus7_release. The result is checked for null before it
 * is returned. The database is looked up on every get(), so each call yields a DAO for whichever
 * database the provider returns at that moment.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.DownloadsDao;


public final class ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory implements Provider<DownloadsDao> {
  private final ArteModule module;

  /**
   * The database is not resolved at construction; get() unwraps this provider on each call.
   */
  private final Provider<ArteDatabase> dbProvider;

  public ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public DownloadsDao get() {
    return provideDownloadsDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static DownloadsDao provideDownloadsDao$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase db) {
    DownloadsDao dao = instance.provideDownloadsDao$tv_arte_plus7_release(db);
    // A null DAO from the module becomes a NullPointerException here, not a null handed on.
    Preconditions.checkNotNullFromProvides(dao);
    return dao;
  }
}
