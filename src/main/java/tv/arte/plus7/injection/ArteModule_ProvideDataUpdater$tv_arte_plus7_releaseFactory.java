/*
 * Builds the DataUpdater from a MainThread and a PagesProvider through ArteModule. get() draws
 * both dependencies from their providers, MainThread first, and passes them to the static helper,
 * which calls the module and rejects null. Nothing is resolved when the factory is constructed.
 */
package tv.arte.plus7.injection;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.arte.plus7.MainThread;
import tv.arte.plus7.service.DataUpdater;
import tv.arte.plus7.service.PagesProvider;

public final class ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory implements Provider {
    private final ArteModule module;
    private final Provider<MainThread> mainThreadProvider;
    /**
     * Yields the PagesProvider instance that becomes the second argument to the module method.
     */
    private final Provider<PagesProvider> pagesProvider;

    public ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory(ArteModule module, Provider<MainThread> mainThreadProvider, Provider<PagesProvider> pagesProvider) {
        this.module = module;
        this.mainThreadProvider = mainThreadProvider;
        this.pagesProvider = pagesProvider;
    }

    @Override
    public DataUpdater get() {
        // Both providers and the module are consulted again on every call, so this class never
        // reuses a previous DataUpdater.
        return provideDataUpdater$tv_arte_plus7_release(module, mainThreadProvider.get(), pagesProvider.get());
    }

    public static ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory create(ArteModule module, Provider<MainThread> mainThreadProvider, Provider<PagesProvider> pagesProvider) {
        return new ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory(module, mainThreadProvider, pagesProvider);
    }

    public static DataUpdater provideDataUpdater$tv_arte_plus7_release(ArteModule instance, MainThread mainThread, PagesProvider pagesProvider) {
        DataUpdater dataUpdater = instance.provideDataUpdater$tv_arte_plus7_release(mainThread, pagesProvider);
        // Throws NullPointerException if the module returns null.
        Preconditions.checkNotNull(dataUpdater);
        return dataUpdater;
    }
}
