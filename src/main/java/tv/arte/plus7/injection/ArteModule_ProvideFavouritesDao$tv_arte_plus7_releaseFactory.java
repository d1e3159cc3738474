/*
 * Supplies a FavouritesDao by resolving an ArteDatabase from dbProvider and asking the stored
 * ArteModule to derive the DAO from it, rejecting a null result.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.FavouritesDao;

public final class ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory implements Provider<FavouritesDao> {
  private final ArteModule module;

  private final Provider<ArteDatabase> dbProvider;

  public ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory(ArteModule module,
      Provider<ArteDatabase> dbProvider) {
    this.module = module;
    this.dbProvider = dbProvider;
  }

  @Override
  public FavouritesDao get() {
    // The database is fetched from dbProvider on every call; whether that yields the same instance
    // depends on how that provider is bound.
    return provideFavouritesDao$tv_arte_plus7_release(module, dbProvider.get());
  }

  public static ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory create(
      ArteModule module, Provider<ArteDatabase> dbProvider) {
    return new ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory(module, dbProvider);
  }

  public static FavouritesDao provideFavouritesDao$tv_arte_plus7_release(ArteModule instance,
      ArteDatabase db) {
    FavouritesDao favouritesDao = instance.provideFavouritesDao$tv_arte_plus7_release(db);
    // A null DAO from the module causes a NullPointerException here instead of being returned.
    Preconditions.checkNotNullFromProvides(favouritesDao);
    return favouritesDao;
  }
}
