package tv.arte.plus7.injection.modules;

import androidx.appcompat.app.x_2;

import rf.a_2;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.PagesProvider;
import tv.arte.plus7.service.api.emac.EmacRepository;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.servertime.ServerTimeProvider;

import ue.c_2;

/**
 * Builds a PagesProvider from an EmacRepository, dispatchers, preferences and server time. The
 * factory keeps no instance, so every get() call runs the module method again.
 */
public final class ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory implements c_2<PagesProvider> {
    private final ArteModule module;
    private final a_2<EmacRepository> emacRepositoryProvider;
    private final a_2<DispatcherProvider> dispatcherProvider;
    private final a_2<PreferenceFactory> preferenceFactoryProvider;
    private final a_2<ServerTimeProvider> serverTimeProvider;

    @Override
    public PagesProvider get() {
        // The arguments are resolved left to right, starting with the repository. If one provider
        // throws, the providers after it are not asked.
        return providePagesProvider$tv_arte_plus7_release(module, emacRepositoryProvider.get(),
                dispatcherProvider.get(), preferenceFactoryProvider.get(),
                serverTimeProvider.get());
    }

    public ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory(ArteModule module,
            a_2<EmacRepository> emacRepositoryProvider,
            a_2<DispatcherProvider> dispatcherProvider,
            a_2<PreferenceFactory> preferenceFactoryProvider,
            a_2<ServerTimeProvider> serverTimeProvider) {
        this.module = module;
        this.emacRepositoryProvider = emacRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
        this.serverTimeProvider = serverTimeProvider;
    }

    /**
     * create mirrors the constructor's parameter order exactly. A new dependency has to appear in
     * the same position in both.
     */
    public static ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory create(
            ArteModule module, a_2<EmacRepository> emacRepositoryProvider,
            a_2<DispatcherProvider> dispatcherProvider,
            a_2<PreferenceFactory> preferenceFactoryProvider,
            a_2<ServerTimeProvider> serverTimeProvider) {
        return new ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory(module,
                emacRepositoryProvider, dispatcherProvider, preferenceFactoryProvider,
                serverTimeProvider);
    }

    public static PagesProvider providePagesProvider$tv_arte_plus7_release(ArteModule module,
            EmacRepository emacRepository, DispatcherProvider dispatcherProvider,
            PreferenceFactory preferenceFactory, ServerTimeProvider serverTimeProvider) {
        // All four parameter types differ, so the compiler rejects a swapped argument. The module
        // result is returned as the same reference.
        PagesProvider pagesProvider = module.providePagesProvider$tv_arte_plus7_release(emacRepository, dispatcherProvider, preferenceFactory, serverTimeProvider);
        x_2.g(pagesProvider);
        return pagesProvider;
    }
}
