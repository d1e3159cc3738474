/*
 * Obtains the DownloadsDao by passing the ArteDatabase to ArteModule and rejecting a null result.
 * The database is taken from its provider only when get() runs, and the static helper holds the
 * module call and the check.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.DownloadsDao;

public final class ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory implements Provider {
    private final ArteModule module;
    private final Provider<ArteDatabase> dbProvider;

    public ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory(ArteModule module, Provider<ArteDatabase> dbProvider) {
        this.module = module;
        this.dbProvider = dbProvider;
    }

    @Override
    public DownloadsDao get() {
        // Each call fetches the database again and asks the module for a DAO; nothing is retained
        // between calls.
        return provideDownloadsDao$tv_arte_plus7_release(module, dbProvider.get());
    }

    public static ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory create(ArteModule module, Provider<ArteDatabase> dbProvider) {
        return new ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory(module, dbProvider);
    }

    public static DownloadsDao provideDownloadsDao$tv_arte_plus7_release(ArteModule instance, ArteDatabase db) {
        DownloadsDao downloadsDao = instance.provideDownloadsDao$tv_arte_plus7_release(db);
        // A null DAO from the module throws a NullPointerException here.
        Preconditions.checkNotNull(downloadsDao);
        return downloadsDao;
    }
}
