/*
 * Builds the phone app's singleton objects on demand. The constructor wraps one numbered
 * PhoneProvider per object in Dagger's DoubleCheck, so nothing is built until its first get().
 * That call runs the matching case of PhoneProvider.get, which builds the object and stores it,
 * and later calls return the same instance. Each case pulls its dependencies from the component's
 * other providers, so asking for one object can build a chain of others first. initialize, the
 * receiver hooks and the entry-point getters then read these providers and the inherited ones. The
 * retained and service builders pass this component on to the child components they create.
 */
package app.di;

import android.content.Context;

import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.exoplayer.offline.DownloadManager;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import app.auth.AuthManager;
import app.playback.AgfTracker;
import app.playback.EvdevioTracker;
import app.tooltips.LanguageTooltip;
import app.tooltips.LaunchTooltip;
import app.tooltips.LogoutTooltip;
import app.tooltips.TooltipManager;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import tv.arte.plus7.mobile.reminders.PrivacyReminderScheduler;
import tv.arte.plus7.core.auth.userstatus.UserStatusManager;
import tv.arte.plus7.core.data.domain.pagesprovider.DataUpdater;
import tv.arte.plus7.core.data.domain.pagesprovider.MainThread;
import tv.arte.plus7.core.ui.playback.ClipPlayer;
import tv.arte.plus7.core.ui.pagination.ZoneSliderPaginator;
import tv.arte.plus7.core.ui.tempshared.NewRelicInitializer;
import tv.arte.plus7.mobile.presentation.appshortcuts.ShortcutHelper;
import tv.arte.plus7.core.common.network.NetworkWatcher;
import tv.arte.plus7.mobile.ArteMobileApplication;
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadManager;
import tv.arte.plus7.mobile.service.player.PlayerRepositoryMobile;

/**
 * The phone app's singleton component: the shared providers of {@link ApplicationComponent2} plus
 * the phone's own (the user status manager as account session, downloads, the measurement
 * trackers). It injects the Application ({@link #initialize}) and builds the activity-retained
 * component Hilt's activity managers ask the Application for.
 */
public final class MobileApplicationComponent extends ApplicationComponent2 implements
        ApplicationInitializer,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        tv.arte.plus7.core.ui.navigation.Navigator.NavigatorComponent,
        tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountAuthenticator.AuthenticatorDependencies,
        tv.arte.plus7.core.data.domain.suggestionsprovider.ArteSuggestionsProvider.ConfigProvider,
        tv.arte.plus7.mobile.service.gcm.ArteAutopilot.FavouriteManagerProvider,
        tv.arte.plus7.core.ui.images.GlideConfigModule.ComponentProvider,
        tv.arte.plus7.mobile.presentation.playback.cast.CastOptionsProvider.PreferenceFactoryProvider,
        receivers.BaseBroadcastReceiver.ReceiverInjector,
        app.settings.LocaleChangedListener,
        dagger.hilt.internal.GeneratedComponent {

    /** Parallel downloads of Media3's download manager. */
    static final int DOWNLOAD_THREADS = 6;

    public final Provider<AgfTracker> agfTrackerProvider;
    public final Provider<EvdevioTracker> evdevioTrackerProvider;
    public final Provider<HttpDataSource.Factory> httpDataSourceFactoryProvider;
    /** The download cache of the Application (one SimpleCache per folder). */
    public final Provider<Cache> downloadCacheProvider;
    /** Media3's download manager (the Application observes it). */
    public final Provider<DownloadManager> mediaDownloadManagerProvider;
    public final Provider<ArteVideoDownloadManager> downloadManagerProvider;
    public final Provider<ArteVideoDownloadManager> arteVideoDownloadManagerProvider;
    public final Provider<PlayerRepositoryMobile> playerRepositoryMobileProvider;
    public final Provider<NetworkWatcher> networkWatcherProvider;
    public final Provider<NewRelicInitializer> newRelicInitializerProvider;
    /** The tooltips of the home screen: language suggestion, sign-in hint on launch, logout hint. */
    public final Provider<TooltipManager> tooltipManagerProvider;
    public final Provider<ShortcutHelper> shortcutHelperProvider;
    /** The one player of the teasers' preview clips. */
    public final Provider<ClipPlayer> clipPlayerProvider;
    public final Provider<PrivacyReminderScheduler> privacyReminderSchedulerProvider;
    public final Provider<DataUpdater> dataUpdaterProvider;

    /**
     * The superclass constructor runs first, so the inherited providers exist before any
     * PhoneProvider can read them. Since wrapping builds nothing, the assignments below need not
     * follow dependency order.
     */
    public MobileApplicationComponent(ApplicationContextModule applicationContextModule) {
        super(applicationContextModule);
        // Each id must match its case in PhoneProvider.get. For example, id 0 builds an AgfTracker
        // on the first get() of this field and returns that same tracker afterwards.
        this.agfTrackerProvider = DoubleCheck.provider(new PhoneProvider<AgfTracker>(this, 0));
        this.evdevioTrackerProvider = DoubleCheck.provider(new PhoneProvider<EvdevioTracker>(this, 1));
        this.httpDataSourceFactoryProvider = DoubleCheck.provider(new PhoneProvider<HttpDataSource.Factory>(this, 2));
        this.downloadCacheProvider = DoubleCheck.provider(new PhoneProvider<Cache>(this, 3));
        this.mediaDownloadManagerProvider = DoubleCheck.provider(new PhoneProvider<DownloadManager>(this, 4));
        this.downloadManagerProvider = DoubleCheck.provider(new PhoneProvider<ArteVideoDownloadManager>(this, 5));
        // This is an alias, not a second provider: both fields return the one memoized
        // ArteVideoDownloadManager built by case 5.
        this.arteVideoDownloadManagerProvider = downloadManagerProvider;
        this.playerRepositoryMobileProvider = DoubleCheck.provider(new PhoneProvider<PlayerRepositoryMobile>(this, 6));
        this.networkWatcherProvider = DoubleCheck.provider(new PhoneProvider<NetworkWatcher>(this, 7));
        this.newRelicInitializerProvider = DoubleCheck.provider(new PhoneProvider<NewRelicInitializer>(this, 8));
        this.tooltipManagerProvider = DoubleCheck.provider(new PhoneProvider<TooltipManager>(this, 9));
        this.shortcutHelperProvider = DoubleCheck.provider(new PhoneProvider<ShortcutHelper>(this, 10));
        this.clipPlayerProvider = DoubleCheck.provider(new PhoneProvider<ClipPlayer>(this, 11));
        this.privacyReminderSchedulerProvider = DoubleCheck.provider(new PhoneProvider<PrivacyReminderScheduler>(this, 12));
        this.dataUpdaterProvider = DoubleCheck.provider(new PhoneProvider<DataUpdater>(this, 13));
    }

    /** The user status manager: the signed-in session every account call reads. */
    @Override
    protected AuthManager createAuthManager() {
        // Each call builds a new UserStatusManager from whatever the inherited providers currently
        // return. Nothing is cached in this method.
        return new UserStatusManager(
                contextProvider.get(),
                databaseCleanerProvider.get(),
                ssoAccountManagerProvider.get(),
                authHandlerProvider.get(),
                preferenceFactoryProvider.get(),
                dispatcherProviderProvider.get(),
                serverTimeProvider.get(),
                airshipSdkProvider.get());
    }

    /** A new paginator of the zone sliders (next pages of a zone) for each caller. */
    public static ZoneSliderPaginator createPagination(ApplicationComponent2 c) {
        // This method is static and takes any ApplicationComponent2. Every call returns a new
        // paginator; nothing is memoized here.
        return new ZoneSliderPaginator(
                c.emacDataFacadeProvider.get(),
                c.videoBlockerProvider.get(),
                c.preferenceFactoryProvider.get(),
                c.dispatcherProviderProvider.get());
    }

    /**
     * Fills the Application's injected fields. The media database goes first: the download cache
     * the download manager opens is built on it.
     */
    @Override
    public void initialize(ArteMobileApplication app) {
        // This call must come before the download lines below. The download cache those lines lead
        // to is read from the Application itself.
        app.setDatabaseProvider(mediaDatabaseProvider.get());
        app.setTrackingManager(buildConfigProvider.get());
        app.setPreferenceFactory(preferenceFactoryProvider.get());
        app.setSharedPreferenceFactory(preferenceFactoryProvider.get());
        app.setWorkerFactory(workerFactoryProvider.get());
        app.setAirshipSdk(airshipSdkProvider.get());
        // The first get here runs case 4. That in turn runs case 3, which reads the Application's
        // download cache, and case 2, which makes the HTTP factory.
        app.setDownloadObservers(mediaDownloadManagerProvider.get());
        // Case 5 reuses the media download manager memoized on the previous line instead of
        // building a second one.
        app.setDownloadManager(downloadManagerProvider.get());
    }

    /** Fills the injected fields of the receivers on their first broadcast. */
    @Override
    public void inject(android.content.BroadcastReceiver receiver) {
        // Dispatches on the receiver's runtime type. A receiver of any other type is left
        // untouched and raises no error.
        if (receiver instanceof tv.arte.plus7.mobile.reminders.SystemBootReceiver) {
            ((tv.arte.plus7.mobile.reminders.SystemBootReceiver) receiver).privacyAlarmManager = privacyReminderSchedulerProvider.get();
        } else if (receiver instanceof tv.arte.plus7.mobile.reminders.PrivacyAlarmReceiver) {
            ((tv.arte.plus7.mobile.reminders.PrivacyAlarmReceiver) receiver).privacyNotificationWatcher = new privacy.PrivacyNotificationWatcher(contextProvider.get());
        } else if (receiver instanceof tv.arte.plus7.core.data.domain.engage.ArteEngageBroadcastReceiver) {
            ((tv.arte.plus7.core.data.domain.engage.ArteEngageBroadcastReceiver) receiver).preferencesFactory = preferenceFactoryProvider.get();
        }
    }

    /** Fills the locale receiver's field on its first broadcast. */
    @Override
    public void onLocaleChanged(tv.arte.plus7.mobile.presentation.util.LocaleChangedReceiver localeChangedReceiver) {
        // Each call overwrites the receiver's field with the provider's current preference
        // factory.
        localeChangedReceiver.preferenceFactory = preferenceFactoryProvider.get();
    }

    /** Hilt's activity managers build each activity's retained component through this. */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a fresh builder. Hilt must call savedStateHandleHolder before build.
        return new RetainedBuilder(this);
    }

    /** No flag disables Hilt's fragment context fix (Hilt's default). */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set means no flag was contributed, so Hilt keeps its fragment context fix
        // turned on.
        return java.util.Collections.emptySet();
    }

    /** The navigators' deeplink resolver. */
    @Override
    public tv.arte.plus7.core.ui.navigation.DeeplinkResolver getNavigationComponent() {
        return deeplinkResolverProvider.get();
    }

    @Override
    public tv.arte.plus7.core.preferences.PreferenceFactory getPreferenceFactory() {
        return preferenceFactoryProvider.get();
    }

    /** The signed-in session the navigators read. */
    @Override
    public AuthManager getSessionStore() {
        return authManagerProvider.get();
    }

    /** The system account store the account authenticator keeps the sessions in. */
    @Override
    public android.accounts.AccountManager getAccountManager() {
        // The account store is looked up from the application context on every call; nothing is
        // kept in a field here.
        return android.accounts.AccountManager.get(contextProvider.get());
    }

    @Override
    public app.settings2.BuildConfigValues getBuildConfigValues() {
        return buildConfigProvider.get();
    }

    /** The push SDK's autopilot reads the favourites through this. */
    @Override
    public tv.arte.plus7.core.data.repository.favourite.FavouriteManager getFavouriteManager() {
        return favouriteManagerProvider.get();
    }

    /** Hilt's service managers build each service's component through this. */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
        // The anonymous builder below hands this captured reference to ServiceInjector.
        MobileApplicationComponent component = this;
        return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
            private android.app.Service service;

            @Override
            public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
                // Dagger's checkNotNull throws NullPointerException on a null service, so a null
                // never reaches build.
                this.service = dagger.internal.Preconditions.checkNotNull(service);
                return this;
            }

            @Override
            public dagger.hilt.android.components.ServiceComponent build() {
                // This throws IllegalStateException when service() was not called first. The
                // injector itself is built from the component alone.
                dagger.internal.Preconditions.checkBuilderRequirement(service, android.app.Service.class);
                return new ServiceInjector(component);
            }
        };
    }

    /** Builds the activity-retained component (one per activity, kept across rotations). */
    static final class RetainedBuilder implements ActivityRetainedComponentBuilder {
        /**
         * The field is typed as the base component, so any application component can build
         * retained components.
         */
        private final ApplicationComponent2 component;
        private SavedStateHandleHolder savedStateHandleHolder;

        RetainedBuilder(ApplicationComponent2 component) {
            this.component = component;
        }

        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            // A null holder fails here with NullPointerException.
            this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
            // Every build makes a new ComponentImpl around the same application component. The
            // holder is only checked to be present, not passed on.
            return new ComponentImpl(component);
        }
    }

    /** Builds the phone-only object numbered {@code id}. */
    static final class PhoneProvider<T> implements Provider<T> {
        private final MobileApplicationComponent component;
        /**
         * The id picks the case in get(). Valid values are 0 to 13.
         */
        private final int id;

        PhoneProvider(MobileApplicationComponent component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // The context is fetched before the switch for every id, including cases 2 and 13,
            // which do not use it.
            MobileApplicationComponent c = component;
            Context context = c.contextProvider.get();
            switch (id) {
                case 0:
                    // The cast throws ClassCastException if the application context is not an
                    // InjectableApplication. The same holds for cases 1, 8 and 12.
                    return (T) new AgfTracker((InjectableApplication) context,
                            c.preferenceFactoryProvider.get(), c.buildConfigProvider.get());
                case 1:
                    return (T) new EvdevioTracker((InjectableApplication) context,
                            c.preferenceFactoryProvider.get(), c.buildConfigProvider.get(),
                            c.installerProviderProvider.get());
                case 2:
                    // Cases 4 and 5 both use this factory. Because it is memoized, they share one
                    // instance.
                    return (T) new DefaultHttpDataSource.Factory();
                case 3:
                    // The cache is not built here but read from the Application. It must already
                    // be usable when this case first runs, which initialize ensures through its
                    // call order.
                    return (T) ((ArteMobileApplication) context).getDownloadCache();
                case 4:
                    // The pool of DOWNLOAD_THREADS threads, six, is created only once, because
                    // DoubleCheck runs this case a single time. Each later get() returns the same
                    // manager and pool.
                    return (T) new DownloadManager(context, c.mediaDatabaseProvider.get(),
                            c.downloadCacheProvider.get(), c.httpDataSourceFactoryProvider.get(),
                            Executors.newFixedThreadPool(DOWNLOAD_THREADS));
                case 5:
                    // The first get here also builds cases 2 to 4 if they have not run yet,
                    // through the media download manager provider.
                    return (T) new ArteVideoDownloadManager(
                            context,
                            c.dispatcherProviderProvider.get(),
                            c.downloadDaoProvider.get(),
                            c.httpDataSourceFactoryProvider.get(),
                            c.mediaDownloadManagerProvider.get(),
                            c.preferenceFactoryProvider.get(),
                            c.serverTimeProvider.get(),
                            c.databaseCleanerProvider.get(),
                            c.buildConfigProvider.get(),
                            c.objectMapperProvider.get());
                case 6:
                    // The first get here can build the whole download chain through case 5. The
                    // remote data source, by contrast, comes from a new call to
                    // createPlayerRemoteDataSource.
                    return (T) new PlayerRepositoryMobile(c.createPlayerRemoteDataSource(),
                            c.downloadManagerProvider.get(), new ArrayList<>());
                case 7: {
                    NetworkWatcher watcher = new NetworkWatcher(context, c.dispatcherProviderProvider.get());
                    // The user's location follows the watcher: fetched when it first reports the
                    // network, and again each time the network comes back.
                    c.videoBlockerProvider.get().observeNetwork(watcher.getConnectionState());
                    return (T) watcher;
                }
                case 8:
                    return (T) new NewRelicInitializer((InjectableApplication) context, c.buildConfigProvider.get());
                case 9:
                    // The LinkedHashSet keeps the listed order: language, then launch, then
                    // logout. It drops any tooltip equal to one already added.
                    return (T) new TooltipManager(new java.util.LinkedHashSet<TooltipManager.Tooltip>(java.util.Arrays.asList(
                            new LanguageTooltip(c.preferenceFactoryProvider.get()),
                            new LaunchTooltip(c.preferenceFactoryProvider.get(), c.authManagerProvider.get()),
                            new LogoutTooltip(c.preferenceFactoryProvider.get()))));
                case 10:
                    return (T) new ShortcutHelper(context, c.preferenceFactoryProvider.get());
                case 11:
                    // The player shares the memoized watcher of case 7. Building the player first
                    // therefore also starts the video blocker observing the network.
                    return (T) new ClipPlayer(context, c.preferenceFactoryProvider.get(), c.networkWatcherProvider.get());
                case 12:
                    return (T) new PrivacyReminderScheduler((InjectableApplication) context, c.preferenceFactoryProvider.get());
                case 13:
                    // Each build gets its own MainThread; only the pages provider is shared.
                    return (T) new DataUpdater(new MainThread(), c.pagesProviderProvider.get());
                default:
                    // An id with no case, for example 14, throws an AssertionError that carries
                    // that id.
                    throw new AssertionError(id);
            }
        }
    }
}
