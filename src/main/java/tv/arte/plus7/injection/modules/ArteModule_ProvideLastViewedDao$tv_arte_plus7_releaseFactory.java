/*
 * Yields a LastViewedDao from an ArteDatabase via ArteModule, with the same shape as the
 * favourites DAO factory. The database is fetched on each get() and handed to the module, and a
 * null result is rejected.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.LastViewedDao;


public final class ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory implements Provider<LastViewedDao> {
    private final ArteModule module;
    private final Provider<ArteDatabase> dbProvider;

    @Override
    public LastViewedDao get() {
        return provideLastViewedDao$tv_arte_plus7_release(module, dbProvider.get());
    }

    public ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory(ArteModule module,
            Provider<ArteDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    public static ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory create(
            ArteModule module,
            Provider<ArteDatabase> dbProvider) {
        return new ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory(module,
                dbProvider);
    }

    public static LastViewedDao provideLastViewedDao$tv_arte_plus7_release(ArteModule module,
            ArteDatabase db) {
        // Nothing is cached between calls, so whether successive get() calls share one DAO depends
        // entirely on the module and the database provider.
        LastViewedDao dao = module.provideLastViewedDao$tv_arte_plus7_release(db);
        Preconditions.checkNotNullFromProvides(dao);
        return dao;
    }
}
