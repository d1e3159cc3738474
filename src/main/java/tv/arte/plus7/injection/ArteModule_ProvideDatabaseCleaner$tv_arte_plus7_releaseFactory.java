/*
 * Builds the DatabaseCleaner from the ArteDatabase and a DispatcherProvider through ArteModule.
 * get() resolves the database first and the dispatcher source second, then passes both to the
 * static helper. The helper makes the module call and turns a null result into an exception. The
 * constructor and create only store the module and the two providers.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.DatabaseCleaner;
import tv.arte.plus7.service.coroutine.DispatcherProvider;

public final class ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory implements Provider {
    private final ArteModule module;
    private final Provider<ArteDatabase> arteDatabaseProvider;
    /**
     * Its get() returns a DispatcherProvider, which the helper receives under the parameter name
     * dispatcher.
     */
    private final Provider<DispatcherProvider> dispatcherProvider;

    public ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory(ArteModule module, Provider<ArteDatabase> arteDatabaseProvider, Provider<DispatcherProvider> dispatcherProvider) {
        this.module = module;
        this.arteDatabaseProvider = arteDatabaseProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    @Override
    public DatabaseCleaner get() {
        // Each call repeats both lookups and the module call; no cleaner is kept here.
        return provideDatabaseCleaner$tv_arte_plus7_release(module, arteDatabaseProvider.get(), dispatcherProvider.get());
    }

    public static ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory create(ArteModule module, Provider<ArteDatabase> arteDatabaseProvider, Provider<DispatcherProvider> dispatcherProvider) {
        return new ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory(module, arteDatabaseProvider, dispatcherProvider);
    }

    public static DatabaseCleaner provideDatabaseCleaner$tv_arte_plus7_release(ArteModule instance, ArteDatabase arteDatabase, DispatcherProvider dispatcher) {
        DatabaseCleaner databaseCleaner = instance.provideDatabaseCleaner$tv_arte_plus7_release(arteDatabase, dispatcher);
        // A null cleaner from the module causes a NullPointerException here.
        Preconditions.checkNotNull(databaseCleaner);
        return databaseCleaner;
    }
}
