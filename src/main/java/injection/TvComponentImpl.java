/*
 * Builds the TV app's singleton component in a fixed order: the shared singleton component first,
 * then the scoped providers, then the object graph, and last the expose facade. The graph reflects
 * over the public Provider fields of both components, and the facade registers further graph
 * entries. Scoped objects come from numbered SwitchingProvider cases wrapped in DoubleCheck. The
 * two inject methods copy provider results into setters, while screens are filled by the graph
 * instead.
 */
package injection;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import menu.MenuItemsProvider;

import app.di.ApplicationComponent2;
import tv.arte.plus7.leanback.AppContext;
import tv.arte.plus7.leanback.ArteTvApplication;
import tv.arte.plus7.leanback.WatchNextUtils;
import tv.arte.plus7.leanback.service.TvLauncherReceiver;
import tv.arte.plus7.leanback.service.TvWorkerFactory;
import tv.arte.plus7.leanback.service.livetvinput.LiveTvInputRepository;
import tv.arte.plus7.core.data.repository.emac.EmacRepository;
import tv.arte.plus7.core.network.emac.EmacBaseUrl;
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource;

/**
 * The TV app's singleton component, written like Dagger's generated code. The objects both apps
 * share (build config, preferences, database, HTTP client, player service) come from the shared
 * singleton component; the TV app's own objects have their providers here. Each scoped provider
 * builds its object on the first get() and hands out the same one after.
 */
public final class TvComponentImpl implements TvComponent {
    public final ApplicationContextModule applicationContextModule;

    /** The shared singleton component, built over the same application context. */
    public final ApplicationComponent2 singletonComponent;

    public final TvComponentImpl self = this;

    /**
     * Provider fields stay public and generically typed, since the graph finds them through
     * getFields() and keys each by its type argument, here WatchNextUtils.
     */
    public final Provider<WatchNextUtils> watchNextUtilsProvider;

    public final Provider<MenuItemsProvider> menuItemsProviderProvider;

    public final Provider<EmacRepository> emacRepositoryProvider;

    public final Provider<TvWorkerFactory> workerFactoryProvider;

    /** What the TV screens get beyond the providers here: their view models and what those need. */
    public final TvObjectGraph graph;

    public final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /** The graph's objects under the shared injector's expose names. */
    public final TvAppComponent appComponent;

    public TvComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Built first, because the SwitchingProvider cases, the worker factory and the graph all
        // read its providers.
        this.singletonComponent = new TvApplicationComponent(applicationContextModule);
        this.watchNextUtilsProvider = DoubleCheck.provider(new SwitchingProvider<WatchNextUtils>(this, 0));
        this.menuItemsProviderProvider = DoubleCheck.provider(new SwitchingProvider<MenuItemsProvider>(this, 1));
        this.emacRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<EmacRepository>(this, 2));
        // The graph reads the fields now, so the three scoped providers above get registered.
        // workerFactoryProvider and viewModelFactoryProvider are still null here, so the graph
        // skips them. Because the singleton component is read first with putIfAbsent, a type both
        // components provide resolves to the singleton's provider.
        this.graph = new TvObjectGraph(this);
        // LiveTvInputRepository is passed as a provider that asks the graph only when called; the
        // extra lambda answers no type, so the graph builds it from its constructor and keeps that
        // instance.
        this.workerFactoryProvider = DoubleCheck.provider(() -> new TvWorkerFactory(
                emacRepositoryProvider,
                singletonComponent.preferenceFactoryProvider,
                () -> graph.get(LiveTvInputRepository.class, type -> null),
                singletonComponent.dispatcherProviderProvider,
                singletonComponent.serverTimeProviderProvider));
        // Each get returns the graph's one factory object, which builds view models anew per
        // request.
        this.viewModelFactoryProvider = graph::getViewModelFactory;
        // Created last, since TvAppComponent's init registers Analytics, the view-model factory
        // and others in the graph, which must already exist.
        this.appComponent = new TvAppComponent(graph);
    }

    @Override
    public void injectArteTvApplication(ArteTvApplication app) {
        app.setPreferenceFactory(singletonComponent.preferenceFactoryProvider.get());
        app.setBuildConfigValuesInjection(singletonComponent.buildConfigValuesProvider.get());
        app.setWatchNextUtils(watchNextUtilsProvider.get());
        app.setWorkerFactory(workerFactoryProvider.get());
        app.setAirshipSdk(singletonComponent.airshipSdkProvider.get());
    }

    @Override
    public void injectTvLauncherReceiver(TvLauncherReceiver receiver) {
        receiver.setPreferenceFactory(singletonComponent.preferenceFactoryProvider.get());
    }

    @Override
    public javax.inject.Provider<MenuItemsProvider> getMenuItemsProviderProvider() {
        return menuItemsProviderProvider;
    }

    @Override
    public javax.inject.Provider<ViewModelProvider.Factory> getViewModelFactoryProvider() {
        return viewModelFactoryProvider;
    }

    @Override
    public TvAppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public TvAppComponent getDependencies() {
        return appComponent;
    }

    @Override
    public TvAppComponent getParentComponent() {
        return appComponent;
    }

    @Override
    public void inject(Object target) {
        // Walks the target's class and superclasses. A field type that is an interface without a
        // binding makes the graph's require throw IllegalArgumentException.
        graph.injectMembers(target);
    }

    /** Builds the object numbered {@code id}. */
    static final class SwitchingProvider<T> implements Provider<T> {
        private final TvComponentImpl component;
        private final int id;

        SwitchingProvider(TvComponentImpl component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            TvComponentImpl c = component;
            // The ids match the constructor: 0 WatchNextUtils, 1 MenuItemsProvider, 2
            // EmacRepository. The DoubleCheck wrapper lets each case run at most once per
            // component.
            switch (id) {
                case 0:
                    // The shared context provider must hand out an AppContext; any other Context
                    // type fails this cast with ClassCastException.
                    return (T) new WatchNextUtils(
                            (AppContext) c.singletonComponent.contextProvider.get(),
                            c.singletonComponent.preferenceFactoryProvider.get());
                case 1:
                    return (T) new MenuItemsProvider();
                case 2:
                    // The base URL is computed from preferences and build config values once, when
                    // the repository is first built.
                    return (T) new EmacRepository(new EmacRemoteDataSource(
                            c.singletonComponent.okHttpClientProvider.get(),
                            new EmacBaseUrl(
                                    c.singletonComponent.preferenceFactoryProvider.get(),
                                    c.singletonComponent.buildConfigValuesProvider.get()).getBaseUrl(),
                            c.singletonComponent.preferenceFactoryProvider.get()));
                default:
                    // A new scoped object needs both a case here and a constructor line with the
                    // same id; an id without a case ends here.
                    throw new AssertionError(id);
            }
        }
    }
}
