/*
 * Supplies a FavouriteManager by handing four dependencies to ArteModule's own provider method and
 * rejecting a null result. get() pulls the server time source, preference factory, dispatcher
 * provider and favourites DAO from their providers, in that order. It then delegates to the static
 * helper, which calls the module. create() and the helper let callers either build a reusable
 * factory or get an instance directly from values they already hold. Nothing is cached here, so
 * each get() returns whatever the module method returns for that call.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.database.FavouritesDao;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.FavouriteManager;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.servertime.ServerTimeProvider;


public final class ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory implements Provider<FavouriteManager> {
    private final ArteModule module;
    private final Provider<ServerTimeProvider> serverTimeProvider;
    private final Provider<PreferenceFactory> preferenceFactoryProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<FavouritesDao> favouritesDaoProvider;

    @Override
    public FavouriteManager get() {
        // Java evaluates these arguments left to right, so the server time provider is asked first
        // and the DAO provider last. If any provider throws, the later ones are never asked.
        return provideFavouriteManager$tv_arte_plus7_release(module, serverTimeProvider.get(),
                preferenceFactoryProvider.get(), dispatcherProvider.get(), favouritesDaoProvider.get());
    }

    public ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory(ArteModule module,
            Provider<ServerTimeProvider> serverTimeProvider,
            Provider<PreferenceFactory> preferenceFactoryProvider,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<FavouritesDao> favouritesDaoProvider) {
        this.module = module;
        this.serverTimeProvider = serverTimeProvider;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.favouritesDaoProvider = favouritesDaoProvider;
    }

    public static ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory create(
            ArteModule module, Provider<ServerTimeProvider> serverTimeProvider,
            Provider<PreferenceFactory> preferenceFactoryProvider,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<FavouritesDao> favouritesDaoProvider) {
        return new ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory(module,
                serverTimeProvider, preferenceFactoryProvider, dispatcherProvider,
                favouritesDaoProvider);
    }

    public static FavouriteManager provideFavouriteManager$tv_arte_plus7_release(
            ArteModule module, ServerTimeProvider serverTimeProvider,
            PreferenceFactory preferenceFactory, DispatcherProvider dispatcherProvider,
            FavouritesDao dao) {
        FavouriteManager manager = module.provideFavouriteManager$tv_arte_plus7_release(serverTimeProvider, preferenceFactory, dispatcherProvider, dao);
        // Throws a NullPointerException if the module method returned null, so callers never
        // receive a null manager from this path.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
