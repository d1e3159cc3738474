/*
 * Yields a FavouritesDao taken from an ArteDatabase through ArteModule, resolving the database
 * only when get() runs. Each get() fetches the database and asks the module again, with no caching
 * in this class.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.FavouritesDao;


public final class ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory implements Provider<FavouritesDao> {
    private final ArteModule module;
    private final Provider<ArteDatabase> dbProvider;

    @Override
    public FavouritesDao get() {
        return provideFavouritesDao$tv_arte_plus7_release(module, dbProvider.get());
    }

    public ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory(ArteModule module,
            Provider<ArteDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory create(
            ArteModule module,
            Provider<ArteDatabase> dbProvider) {
        return new ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory(module,
                dbProvider);
    }

    public static FavouritesDao provideFavouritesDao$tv_arte_plus7_release(ArteModule module,
            ArteDatabase db) {
        // The DAO comes from the module method, given the database. A null return becomes a
        // NullPointerException on the next line rather than being passed on.
        FavouritesDao dao = module.provideFavouritesDao$tv_arte_plus7_release(db);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
