/*
 * Produces a PagesProvider by passing an EmacRepository, a DispatcherProvider, a PreferenceFactory
 * and a ServerTimeProvider to ArteModule. get() resolves the four providers in that order and
 * delegates to the static helper, which calls the module and throws on null. Construction only
 * stores the providers, so none of the four dependencies is built until the first get(). create()
 * offers the same construction as a static call.
 */
package tv.arte.plus7.injection.modules;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.service.PagesProvider;
import tv.arte.plus7.service.api.emac.EmacRepository;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.servertime.ServerTimeProvider;


public final class ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory implements Provider<PagesProvider> {
    private final ArteModule module;
    private final Provider<EmacRepository> emacRepositoryProvider;
    private final Provider<DispatcherProvider> dispatcherProvider;
    private final Provider<PreferenceFactory> preferenceFactoryProvider;
    private final Provider<ServerTimeProvider> serverTimeProvider;

    @Override
    public PagesProvider get() {
        // The four values are passed by position, but all four have different types. Swapping any
        // two would fail to compile, which guards this call against reordering mistakes.
        return providePagesProvider$tv_arte_plus7_release(module, emacRepositoryProvider.get(),
                dispatcherProvider.get(), preferenceFactoryProvider.get(),
                serverTimeProvider.get());
    }

    public ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory(ArteModule module,
            Provider<EmacRepository> emacRepositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<PreferenceFactory> preferenceFactoryProvider,
            Provider<ServerTimeProvider> serverTimeProvider) {
        this.module = module;
        this.emacRepositoryProvider = emacRepositoryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.preferenceFactoryProvider = preferenceFactoryProvider;
        this.serverTimeProvider = serverTimeProvider;
    }

    public static ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory create(
            ArteModule module, Provider<EmacRepository> emacRepositoryProvider,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<PreferenceFactory> preferenceFactoryProvider,
            Provider<ServerTimeProvider> serverTimeProvider) {
        return new ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory(module,
                emacRepositoryProvider, dispatcherProvider, preferenceFactoryProvider,
                serverTimeProvider);
    }

    public static PagesProvider providePagesProvider$tv_arte_plus7_release(ArteModule module,
            EmacRepository emacRepository, DispatcherProvider dispatcherProvider,
            PreferenceFactory preferenceFactory, ServerTimeProvider serverTimeProvider) {
        // The module method receives the same four values in the same order, and any combining or
        // scheduling logic lives there.
        PagesProvider pagesProvider = module.providePagesProvider$tv_arte_plus7_release(emacRepository, dispatcherProvider, preferenceFactory, serverTimeProvider);
        // A null PagesProvider from the module surfaces here as a NullPointerException rather than
        // later at a use site.
        Preconditions.checkNotNullFromProvides(pagesProvider);
        return pagesProvider;
    }
}
