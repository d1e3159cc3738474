package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.database.FavouritesDao;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.FavouriteManager;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.servertime.ServerTimeProvider;

import ue.c_2;

/**
 * Builds a FavouriteManager by handing four dependencies to ArteModule. The factory keeps no
 * result, so every get() call runs the module method again with freshly resolved dependencies.
 */
public final class ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory implements c_2<FavouriteManager> {
    private final ArteModule module;
    private final a_2<ServerTimeProvider> serverTimeProvider;
    private final a_2<PreferenceFactory> preferenceFactoryProvider;
    private final a_2<DispatcherProvider> dispatcherProvider;
    private final a_2<FavouritesDao> favouritesDaoProvider;

    @Override
    public FavouriteManager get() {
        // Java evaluates these arguments left to right. If serverTimeProvider.get() throws, the
        // other three providers are never asked.
        return provideFavouriteManager$tv_arte_plus7_release(module, serverTimeProvider.get(),
                preferenceFactoryProvider.get(), dispatcherProvider.get(), favouritesDaoProvider.get());
    }

    public ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory(ArteModule module,
            a_2<ServerTimeProvider> serverTimeProvider,
            a_2<PreferenceFactory> preferenceFactoryProvider,
            a_2<DispatcherProvider> dispatcherProvider,
            a_2<FavouritesDao> favouritesDaoProvider) {
        this.module = module;
        this.serverTimeProvider = serverTimeProvider;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.favouritesDaoProvider = favouritesDaoProvider;
    }

    public static ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory create(
            ArteModule module, a_2<ServerTimeProvider> serverTimeProvider,
            a_2<PreferenceFactory> preferenceFactoryProvider,
            a_2<DispatcherProvider> dispatcherProvider,
            a_2<FavouritesDao> favouritesDaoProvider) {
        return new ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory(module,
                serverTimeProvider, preferenceFactoryProvider, dispatcherProvider,
                favouritesDaoProvider);
    }

    public static FavouriteManager provideFavouriteManager$tv_arte_plus7_release(
            ArteModule module, ServerTimeProvider serverTimeProvider,
            PreferenceFactory preferenceFactory, DispatcherProvider dispatcherProvider,
            FavouritesDao dao) {
        // All four parameter types differ, so swapping two arguments here fails to compile instead
        // of wiring the wrong object.
        FavouriteManager manager = module.provideFavouriteManager$tv_arte_plus7_release(serverTimeProvider, preferenceFactory, dispatcherProvider, dao);
        // The caller still gets the module's own reference, because a Java call cannot rebind this
        // local.
        x_2.g(manager);
        return manager;
    }
}
