/*
 * Yields a ShortsDao by taking an ArteDatabase from an injected a_2 source and passing it to the
 * stored ArteModule's provideShortsDao$tv_arte_plus7_release. The static method also passes the
 * returned DAO through f0_2.f.
 */
package tv.arte.plus7.injection;

import androidx.compose.animation.f0_2;

import ef.a_2;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.ShortsDao;

public final class ArteModule_ProvideShortsDao$tv_arte_plus7_releaseFactory implements a_2 {
    private final ArteModule module;
    private final a_2<ArteDatabase> dbProvider;

    @Override
    public ShortsDao get() {
        // The database source is read on every call, and this class stores no DAO of its own.
        return provideShortsDao$tv_arte_plus7_release(module, dbProvider.get());
    }

    public ArteModule_ProvideShortsDao$tv_arte_plus7_releaseFactory(ArteModule arteModule, a_2<ArteDatabase> dbProvider) {
        this.module = arteModule;
        this.dbProvider = dbProvider;
    }

    public static ArteModule_ProvideShortsDao$tv_arte_plus7_releaseFactory create(ArteModule arteModule, a_2<ArteDatabase> dbProvider) {
        return new ArteModule_ProvideShortsDao$tv_arte_plus7_releaseFactory(arteModule, dbProvider);
    }

    public static ShortsDao provideShortsDao$tv_arte_plus7_release(ArteModule arteModule, ArteDatabase arteDatabase) {
        ShortsDao provideShortsDao$tv_arte_plus7_release = arteModule.provideShortsDao$tv_arte_plus7_release(arteDatabase);
        f0_2.f(provideShortsDao$tv_arte_plus7_release);
        return provideShortsDao$tv_arte_plus7_release;
    }
}
