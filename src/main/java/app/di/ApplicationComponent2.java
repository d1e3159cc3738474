/*
 * Lays out the graph as fields, each holding a SwitchingProvider that builds its object by number
 * in one switch. Dependencies are read from other fields only inside get(), so constructing the
 * component builds nothing. The DAO providers are unscoped and ask the single database each time.
 * Helper methods build Retrofit services on the shared OkHttp client and create per-call
 * repositories. The auth manager comes from createAuthManager, which throws here, so every object
 * needing it requires a subclass override.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.media3.database.DatabaseProvider;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.exoplayer.offline.DownloadNotificationHelper;
import androidx.room.Room;

import android.accounts.AccountManager;

import api.FeatureFlagApi;
import app.auth.AuthManager;
import app.geolocation.GeolocationApi;
import app.installer.InstallerProvider;
import app.playback.callback.ProgramIdGuardListener;
import app.tracking2.TrackingApi;
import playback.FireTvPlaybackReporter;
import playback.PlaybackCallback;
import sso.favorites.FavoritesApi;
import tv.arte.plus7.core.auth.AuthHandler;
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager;
import tv.arte.plus7.core.data.repository.favourite.FavouriteRepository;
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository;
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository;
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager;
import tv.arte.plus7.core.data.repository.videoblocker.GeolocationStorage;
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker;
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager;
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost;
import tv.arte.plus7.core.model.environmenttypes.OIDCEnvironments;
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments;
import tv.arte.plus7.core.network.NetworkFactory;
import tv.arte.plus7.core.network.sso.SSOAuthInterceptor;
import tv.arte.plus7.core.network.sso.SSORemoteDataSource;
import tv.arte.plus7.core.network.sso.SSOService;
import tv.arte.plus7.core.network.yoti.YotiApi;
import tv.arte.plus7.core.tracking.airship.AirshipSDK;
import tv.arte.plus7.core.ui.navigation.DeeplinkFavouriteHandler;
import tv.arte.plus7.mobile.presentation.search.SuggestionsQueryHelper;
import tv.arte.plus7.mobile.service.gcm.AirshipSDKMobile;
import worker.AppWorkerFactory;
import app.shorts.ShortsDaoHolder;
import app.settings2.BuildConfigValues;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import device.DeviceInfo;

import emac.EmacDataFacade;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

import tv.arte.plus7.core.common.coroutine.CoroutineDispatchers;
import tv.arte.plus7.core.common.coroutine.DispatcherProvider;
import tv.arte.plus7.core.common.servertime.ServerTimeProvider;
import tv.arte.plus7.core.data.repository.player.PlayerRepository;
import tv.arte.plus7.core.database.ArteDatabase;
import tv.arte.plus7.core.database.dao.DownloadDao;
import tv.arte.plus7.core.database.dao.FavouritesDao;
import tv.arte.plus7.core.database.dao.LastViewedDao;
import tv.arte.plus7.core.database.dao.ShortsBookmarksDao;
import tv.arte.plus7.core.database.dao.ShortsDao;
import tv.arte.plus7.core.data.domain.pagesprovider.PagesProvider;
import tv.arte.plus7.core.data.util.DatabaseCleaner;
import tv.arte.plus7.core.database.dao.SstRequestDao;
import tv.arte.plus7.core.model.environmenttypes.PlayerEnvironments;
import tv.arte.plus7.core.network.emac.EmacBaseUrl;
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource;
import tv.arte.plus7.core.network.player.PlayerRemoteDataSource;
import tv.arte.plus7.core.network.player.PlayerService;
import tv.arte.plus7.core.preferences.PreferenceFactory;
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver;

/**
 * The singleton component of the phone app: one scoped provider per application-wide object.
 * ComponentImpl, ServiceInjector, FragmentInjector, TeaserInjector and ViewModelFactory read these
 * fields. Each provider builds its object on the first get() and hands out the same one after.
 */
public class ApplicationComponent2 {

    /** Name of the SharedPreferences file every preference group reads and writes (the locale helper reads it too). */
    static final String PREFERENCES_NAME = "Arte";

    /** Notification channel of the download service's notifications. */
    public static final String DOWNLOAD_CHANNEL_ID = "download_channel";

    /** File name of the Room database. */
    static final String DATABASE_NAME = "app_database.db";

    public final ApplicationContextModule applicationContextModule;

    public final ApplicationComponent2 self = this;

    /**
     * Not wrapped in DoubleCheck: each get() returns the module's application context again.
     */
    public final Provider<Context> contextProvider;
    public final Provider<BuildConfigValues> buildConfigProvider;
    public final Provider<BuildConfigValues> buildConfigValuesProvider;
    public final Provider<ServerTimeProvider> serverTimeProvider;
    /**
     * The same provider object as serverTimeProvider, so both names yield one ServerTimeProvider.
     */
    public final Provider<ServerTimeProvider> serverTimeProviderProvider;
    public final Provider<DispatcherProvider> dispatcherProviderProvider;
    public final Provider<SharedPreferences> tempSharedPreferencesProvider;
    public final Provider<PreferenceFactory> preferenceFactoryProvider;
    public final Provider<ObjectMapper> objectMapperProvider;
    public final Provider<ArteDatabase> arteDatabaseProvider;
    /**
     * This DAO provider and the five below it are unscoped. Each get() asks the scoped database
     * for the DAO again.
     */
    public final Provider<DownloadDao> downloadDaoProvider;
    public final Provider<FavouritesDao> favouritesDaoProvider;
    public final Provider<LastViewedDao> lastViewedDaoProvider;
    public final Provider<ShortsDao> shortsDaoProvider;
    public final Provider<SstRequestDao> sstRequestDaoProvider;
    public final Provider<ShortsBookmarksDao> shortsBookmarksDaoProvider;
    /**
     * One client for every service built here. Account services derive their own client from it
     * with an extra interceptor.
     */
    public final Provider<OkHttpClient> okHttpClientProvider;
    /** Media3's database, where the download index lives. */
    public final Provider<DatabaseProvider> mediaDatabaseProvider;
    /** Builds the download service's notifications (read by the service injector as cacheProvider). */
    public final Provider<DownloadNotificationHelper> cacheProvider;
    /** The store the app was built for. */
    public final Provider<InstallerProvider> flavorProvider;
    /**
     * The same provider object as flavorProvider, so both names yield one InstallerProvider.
     */
    public final Provider<InstallerProvider> installerProviderProvider;
    public final Provider<PlayerService> playerServiceProvider;
    public final Provider<DeviceInfo> deviceInfoProvider;
    /** The content API's data source, at the environment the build and debug settings pick (the environment host applies). */
    public final Provider<EmacRemoteDataSource> emacRemoteDataSourceProvider;
    public final Provider<EmacDataFacade> emacDataFacadeProvider;
    public final Provider<PagesProvider> pagesProviderProvider;
    public final Provider<DeeplinkResolver> deeplinkResolverProvider;
    public final Provider<ShortsDaoHolder> shortsDaoHolderProvider;
    public final Provider<DatabaseCleaner> databaseCleanerProvider;
    public final Provider<AirshipSDK> airshipSdkProvider;
    public final Provider<SsoAccountManager> ssoAccountManagerProvider;
    public final Provider<AuthHandler> authHandlerProvider;
    /** The signed-in user's session; the phone component builds it ({@link #createAuthManager()}). */
    public final Provider<AuthManager> authManagerProvider;
    /**
     * The same provider object as authManagerProvider, so both names yield one AuthManager.
     */
    public final Provider<AuthManager> userStatusManagerProvider;
    public final Provider<SSOService> ssoServiceProvider;
    public final Provider<YotiApi> yotiApiProvider;
    public final Provider<SSORemoteDataSource> ssoRemoteDataSourceProvider;
    public final Provider<MyArteRepository> myArteRepositoryProvider;
    public final Provider<VideoBlocker> videoBlockerProvider;
    public final Provider<TrackingApi> trackingApiProvider;
    public final Provider<ServerSideTrackingRepository> serverSideTrackingRepositoryProvider;
    public final Provider<VideoPositionManager> videoPositionManagerProvider;
    public final Provider<FavouriteManager> favouriteManagerProvider;
    public final Provider<DeeplinkFavouriteHandler> deeplinkFavouriteHandlerProvider;
    public final Provider<SuggestionsQueryHelper> searchHistoryManagerProvider;
    public final Provider<AppWorkerFactory> workerFactoryProvider;

    /** Client id the account API and the sign-in know the phone app by. */
    public static final String SSO_CLIENT_ID = System.getProperty("app.sso.clientid", "phone-app");
    /** Host of the geolocation service (artews/services/geolocation). */
    static final String GEOLOCATION_URL = "https://www.broadcaster.example/";
    /** Host of the server-side tracking intake (POST tracking). */
    static final String TRACKING_URL = "https://sst.example.com/sst/";
    /** Host of the feature flags (featureflags/{version}). */
    static final String FEATURE_FLAG_URL = "https://api.example.com/";
    /** Host of the favourites lists of the account API (api/sso/v4/...). */
    static final String FAVORITES_URL = "https://sso.example.com/";

    /**
     * No provider is called during construction, so the assignments below need not follow
     * dependency order. A get() can only run correctly once every field is set.
     */
    public ApplicationComponent2(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
        this.buildConfigProvider = DoubleCheck.provider(new SwitchingProvider<BuildConfigValues>(this, 0));
        // Both names are read by the subcomponents; they hand out one instance.
        this.buildConfigValuesProvider = buildConfigProvider;
        this.serverTimeProvider = DoubleCheck.provider(new SwitchingProvider<ServerTimeProvider>(this, 1));
        this.serverTimeProviderProvider = serverTimeProvider;
        this.dispatcherProviderProvider = DoubleCheck.provider(new SwitchingProvider<DispatcherProvider>(this, 2));
        this.tempSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(this, 3));
        this.preferenceFactoryProvider = DoubleCheck.provider(new SwitchingProvider<PreferenceFactory>(this, 4));
        this.objectMapperProvider = DoubleCheck.provider(new SwitchingProvider<ObjectMapper>(this, 5));
        this.arteDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<ArteDatabase>(this, 6));
        // No DoubleCheck here: only the database behind the DAOs is cached, not the DAOs
        // themselves.
        this.downloadDaoProvider = new SwitchingProvider<>(this, 7);
        this.favouritesDaoProvider = new SwitchingProvider<>(this, 8);
        this.lastViewedDaoProvider = new SwitchingProvider<>(this, 9);
        this.shortsDaoProvider = new SwitchingProvider<>(this, 10);
        this.sstRequestDaoProvider = new SwitchingProvider<>(this, 11);
        this.shortsBookmarksDaoProvider = new SwitchingProvider<>(this, 12);
        this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 13));
        this.playerServiceProvider = DoubleCheck.provider(new SwitchingProvider<PlayerService>(this, 14));
        this.mediaDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseProvider>(this, 15));
        this.cacheProvider = DoubleCheck.provider(new SwitchingProvider<DownloadNotificationHelper>(this, 16));
        this.flavorProvider = DoubleCheck.provider(new SwitchingProvider<InstallerProvider>(this, 17));
        this.installerProviderProvider = flavorProvider;
        this.deviceInfoProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfo>(this, 18));
        this.emacRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<EmacRemoteDataSource>(this, 19));
        this.emacDataFacadeProvider = DoubleCheck.provider(new SwitchingProvider<EmacDataFacade>(this, 20));
        this.pagesProviderProvider = DoubleCheck.provider(new SwitchingProvider<PagesProvider>(this, 21));
        this.deeplinkResolverProvider = DoubleCheck.provider(new SwitchingProvider<DeeplinkResolver>(this, 22));
        this.shortsDaoHolderProvider = DoubleCheck.provider(new SwitchingProvider<ShortsDaoHolder>(this, 23));
        this.databaseCleanerProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseCleaner>(this, 24));
        this.airshipSdkProvider = DoubleCheck.provider(new SwitchingProvider<AirshipSDK>(this, 25));
        this.ssoAccountManagerProvider = DoubleCheck.provider(new SwitchingProvider<SsoAccountManager>(this, 26));
        this.authHandlerProvider = DoubleCheck.provider(new SwitchingProvider<AuthHandler>(this, 27));
        this.authManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthManager>(this, 28));
        this.userStatusManagerProvider = authManagerProvider;
        this.ssoServiceProvider = DoubleCheck.provider(new SwitchingProvider<SSOService>(this, 29));
        this.yotiApiProvider = DoubleCheck.provider(new SwitchingProvider<YotiApi>(this, 30));
        this.ssoRemoteDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<SSORemoteDataSource>(this, 31));
        this.myArteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MyArteRepository>(this, 32));
        this.videoBlockerProvider = DoubleCheck.provider(new SwitchingProvider<VideoBlocker>(this, 33));
        this.trackingApiProvider = DoubleCheck.provider(new SwitchingProvider<TrackingApi>(this, 34));
        this.serverSideTrackingRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ServerSideTrackingRepository>(this, 35));
        this.videoPositionManagerProvider = DoubleCheck.provider(new SwitchingProvider<VideoPositionManager>(this, 36));
        this.favouriteManagerProvider = DoubleCheck.provider(new SwitchingProvider<FavouriteManager>(this, 37));
        this.deeplinkFavouriteHandlerProvider = DoubleCheck.provider(new SwitchingProvider<DeeplinkFavouriteHandler>(this, 38));
        this.searchHistoryManagerProvider = DoubleCheck.provider(new SwitchingProvider<SuggestionsQueryHelper>(this, 39));
        this.workerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<AppWorkerFactory>(this, 40));
    }

    /** A new player data source over the one player service on every call. */
    public PlayerRemoteDataSource createPlayerRemoteDataSource() {
        // Each call builds a new data source, but playerServiceProvider is scoped, so all data
        // sources share one PlayerService.
        return new PlayerRemoteDataSource(playerServiceProvider.get());
    }

    /** A new player repository, over a new player data source, for each caller. */
    public static PlayerRepository createPlayerRepository(ApplicationComponent2 component) {
        // Static so it can be passed the component, and it returns a new repository every time.
        return new PlayerRepository(component.createPlayerRemoteDataSource());
    }

    /**
     * The signed-in user's session manager. This component has none (the TV app keeps its own);
     * the phone app's component overrides this with its user status manager.
     */
    protected AuthManager createAuthManager() {
        // Reached through case 28 on the first authManagerProvider.get(). Here it throws, and so
        // does anything whose construction calls that provider, such as the SSO service (case 29)
        // and MyArteRepository (case 32).
        throw new UnsupportedOperationException("No account session in this component");
    }

    /** A Retrofit service of {@code type} at {@code url} (the environment host applies), on the shared client. */
    <S> S service(String url, Class<S> type) {
        // Each call creates a new Retrofit instance and service object; only the OkHttp client is
        // shared between them.
        return NetworkFactory.INSTANCE.retrofit(EnvironmentHost.resolve(url), okHttpClientProvider.get()).create(type);
    }

    /** A Retrofit service of the account API at {@code url} whose calls carry the signed-in user's token. */
    <S> S accountService(String url, Class<S> type) {
        // The session manager is taken on the first call, so building the service needs none.
        Provider<SSOAuthInterceptor> auth = DoubleCheck.provider(() -> new SSOAuthInterceptor(authManagerProvider.get(), null,
                SSO_CLIENT_ID, "app/" + buildConfigProvider.get().versionName(), preferenceFactoryProvider.get(), buildConfigProvider.get()));
        // newBuilder keeps the shared client's settings and connection pool. The added interceptor
        // applies only to the client built for this service.
        return NetworkFactory.INSTANCE.retrofit(EnvironmentHost.resolve(url), okHttpClientProvider.get().newBuilder()
                .addInterceptor(chain -> auth.get().intercept(chain))
                .build()).create(type);
    }

    /** A new favourite repository (bookmarked shorts and favourites of the account) for each caller. */
    public static FavouriteRepository createFavouriteRepository(ApplicationComponent2 c) {
        // Built anew on every call from scoped dependencies. Case 40 hands AppWorkerFactory a
        // lambda over this method, so each call of that lambda yields a fresh repository.
        return new FavouriteRepository(
                c.serverTimeProvider.get(),
                c.preferenceFactoryProvider.get(),
                c.shortsBookmarksDaoProvider.get(),
                c.ssoRemoteDataSourceProvider.get(),
                c.airshipSdkProvider.get(),
                c.dispatcherProviderProvider.get());
    }

    /**
     * Builds the object numbered {@code id}. Scoped providers wrap it in DoubleCheck, so each of
     * those is built once; the DAOs come from the one database each time.
     */
    static final class SwitchingProvider<T> implements Provider<T> {
        private final ApplicationComponent2 component;
        private final int id;

        SwitchingProvider(ApplicationComponent2 component, int id) {
            this.component = component;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            ApplicationComponent2 c = component;
            // Every number from 0 to 40 used in the constructor has a case; anything else reaches
            // the default branch.
            switch (id) {
                case 0:
                    return (T) new BuildConfigValues(c.contextProvider.get());
                case 1:
                    return (T) new ServerTimeProvider();
                case 2:
                    return (T) new CoroutineDispatchers();
                case 3:
                    // Within a process Android returns the same SharedPreferences object for the
                    // same name. MODE_PRIVATE keeps the file to this app.
                    return (T) c.contextProvider.get().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
                case 4:
                    // Needs the preferences file (3), the context, server time (1) and build
                    // config (0), so the first get() of this provider also builds any of those not
                    // yet built.
                    return (T) new PreferenceFactory(
                            c.tempSharedPreferencesProvider.get(),
                            c.contextProvider.get(),
                            c.serverTimeProvider.get(),
                            c.buildConfigProvider.get());
                case 5:
                    // JSON fields that no model declares are ignored instead of failing
                    // deserialization. KotlinModule lets Jackson construct Kotlin classes through
                    // their constructors.
                    return (T) new ObjectMapper()
                            .registerModule(new KotlinModule.Builder().build())
                            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                case 6:
                    // The chain runs from schema 58 to 67, one step per migration. Room needs a
                    // migration for every step between the stored version and the current one.
                    return (T) Room.databaseBuilder(c.contextProvider.get(), ArteDatabase.class, DATABASE_NAME)
                            .addMigrations(
                                    ArteDatabase.Companion.getMIGRATION_58_59(),
                                    ArteDatabase.Companion.getMIGRATION_59_60(),
                                    ArteDatabase.Companion.getMIGRATION_60_61(),
                                    ArteDatabase.Companion.getMIGRATION_61_62(),
                                    ArteDatabase.Companion.getMIGRATION_62_63(),
                                    ArteDatabase.Companion.getMIGRATION_63_64(),
                                    ArteDatabase.Companion.getMIGRATION_64_65(),
                                    ArteDatabase.Companion.getMIGRATION_65_66(),
                                    ArteDatabase.Companion.getMIGRATION_66_67())
                            .build();
                case 7:
                    // Cases 7 to 12 each return a DAO from the scoped database. The first of them
                    // to run is what creates the database.
                    return (T) c.arteDatabaseProvider.get().getDownloadDao();
                case 8:
                    return (T) c.arteDatabaseProvider.get().getFavouriteDao();
                case 9:
                    return (T) c.arteDatabaseProvider.get().getLastViewedDao();
                case 10:
                    return (T) c.arteDatabaseProvider.get().getSubscriptionDao();
                case 11:
                    return (T) c.arteDatabaseProvider.get().getReminderDao();
                case 12:
                    return (T) c.arteDatabaseProvider.get().getBookmarkDao();
                case 13:
                    // A plain builder, so OkHttp's default timeouts apply and no interceptors are
                    // added.
                    return (T) new OkHttpClient.Builder().build();
                case 14:
                    // Fixed to the production player URL rather than passed through
                    // EnvironmentHost.resolve as service() does. Responses are parsed with the
                    // shared, scoped ObjectMapper.
                    return (T) new Retrofit.Builder()
                            .baseUrl(PlayerEnvironments.PLAYER_PROD.getUrl())
                            .client(c.okHttpClientProvider.get())
                            .addConverterFactory(JacksonConverterFactory.create(c.objectMapperProvider.get()))
                            .build()
                            .create(PlayerService.class);
                case 15:
                    // Media3's own database, separate from the Room database of case 6.
                    return (T) new StandaloneDatabaseProvider(c.contextProvider.get());
                case 16:
                    // Notifications are built for the DOWNLOAD_CHANNEL_ID channel.
                    return (T) new DownloadNotificationHelper(c.contextProvider.get(), DOWNLOAD_CHANNEL_ID);
                case 17:
                    // Both flavorProvider and installerProviderProvider hand out this one
                    // instance.
                    return (T) new StoreFlavorProvider();
                case 18:
                    return (T) new DeviceInfo(c.contextProvider.get());
                case 19:
                    // The base URL is worked out once, when this scoped data source is first
                    // built, from the preferences and build config.
                    return (T) new EmacRemoteDataSource(
                            c.okHttpClientProvider.get(),
                            new EmacBaseUrl(c.preferenceFactoryProvider.get(), c.buildConfigProvider.get()).getBaseUrl(),
                            c.preferenceFactoryProvider.get());
                case 20:
                    return (T) new EmacDataFacade(c.emacRemoteDataSourceProvider.get());
                case 21:
                    return (T) new PagesProvider(
                            c.contextProvider.get(),
                            c.emacDataFacadeProvider.get(),
                            c.dispatcherProviderProvider.get(),
                            c.preferenceFactoryProvider.get(),
                            c.serverTimeProvider.get(),
                            c.objectMapperProvider.get());
                case 22:
                    return (T) new DeeplinkResolver(c.pagesProviderProvider.get());
                case 23:
                    return (T) new ShortsDaoHolder(c.shortsDaoProvider.get());
                case 24:
                    return (T) new DatabaseCleaner(c.arteDatabaseProvider.get());
                // The braces scope the local variable to this case.
                case 25: {
                    PreferenceFactory preferences = c.preferenceFactoryProvider.get();
                    // Gets its own scope on a SupervisorJob with no parent, so a failing child
                    // coroutine does not cancel the others.
                    return (T) new AirshipSDKMobile(
                            preferences.getPrivacyPreferences(),
                            preferences.getClubPreferences(),
                            kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null)));
                }
                case 26:
                    // AccountManager.get returns the system account manager for the application
                    // context.
                    return (T) new SsoAccountManager(
                            c.contextProvider.get(),
                            AccountManager.get(c.contextProvider.get()),
                            c.preferenceFactoryProvider.get(),
                            c.airshipSdkProvider.get(),
                            c.buildConfigProvider.get());
                case 27:
                    // The production OIDC environment is fixed here. The client id is passed as a
                    // supplier that always returns SSO_CLIENT_ID.
                    return (T) new AuthHandler(
                            c.contextProvider.get(),
                            c.serverTimeProvider.get(),
                            () -> SSO_CLIENT_ID,
                            OIDCEnvironments.OIDC_PROD,
                            c.dispatcherProviderProvider.get());
                case 28:
                    return (T) c.createAuthManager();
                case 29:
                    // Unlike accountService, this builds the interceptor at once, so building the
                    // SSO service already calls authManagerProvider.get().
                    return (T) NetworkFactory.INSTANCE.ssoService(
                            c.okHttpClientProvider.get(),
                            SSOEnvironments.SSO_PROD,
                            new SSOAuthInterceptor(
                                    c.authManagerProvider.get(),
                                    null,
                                    SSO_CLIENT_ID,
                                    "app/" + c.buildConfigProvider.get().versionName(),
                                    c.preferenceFactoryProvider.get(),
                                    c.buildConfigProvider.get()));
                case 30:
                    // Built through service(), so the environment host applies to the Yoti base
                    // URL.
                    return (T) c.service(YotiApi.BASE_URL, YotiApi.class);
                case 31:
                    // The favourites API gets an account client whose interceptor resolves the
                    // auth manager only on its first request.
                    return (T) new SSORemoteDataSource(
                            c.dispatcherProviderProvider.get(),
                            c.accountService(FAVORITES_URL, FavoritesApi.class));
                case 32:
                    return (T) new MyArteRepository(
                            c.ssoServiceProvider.get(),
                            c.authManagerProvider.get(),
                            c.yotiApiProvider.get(),
                            c.downloadDaoProvider.get(),
                            c.preferenceFactoryProvider.get(),
                            c.dispatcherProviderProvider.get(),
                            c.ssoRemoteDataSourceProvider.get());
                case 33:
                    // The geolocation service is created inside this case; because the provider is
                    // scoped, that happens once.
                    return (T) new VideoBlocker(
                            c.contextProvider.get(),
                            c.serverTimeProvider.get(),
                            c.service(GEOLOCATION_URL, GeolocationApi.class),
                            new GeolocationStorage(c.contextProvider.get()));
                case 34:
                    return (T) c.service(TRACKING_URL, TrackingApi.class);
                case 35:
                    // The first get() builds the tracking service (34), the SST request DAO, the
                    // account manager and the installer provider before the repository.
                    return (T) new ServerSideTrackingRepository(
                            c.trackingApiProvider.get(),
                            c.objectMapperProvider.get(),
                            c.preferenceFactoryProvider.get(),
                            c.ssoAccountManagerProvider.get(),
                            c.sstRequestDaoProvider.get(),
                            c.installerProviderProvider.get(),
                            c.dispatcherProviderProvider.get(),
                            c.contextProvider.get());
                case 36:
                    // The anonymous PlaybackCallback overrides nothing, so only the type's own
                    // methods run.
                    return (T) new VideoPositionManager(
                            c.contextProvider.get(),
                            c.preferenceFactoryProvider.get(),
                            c.ssoServiceProvider.get(),
                            c.lastViewedDaoProvider.get(),
                            c.dispatcherProviderProvider.get(),
                            c.serverTimeProvider.get(),
                            new PlaybackCallback() { });
                case 37:
                    // Receives ssoServiceProvider itself rather than its instance, so the SSO
                    // service, and with it the auth manager, is built only when the manager asks
                    // for it.
                    return (T) new FavouriteManager(
                            c.contextProvider.get(),
                            c.serverTimeProvider.get(),
                            c.preferenceFactoryProvider.get(),
                            c.dispatcherProviderProvider.get(),
                            c.favouritesDaoProvider.get(),
                            c.ssoServiceProvider,
                            c.airshipSdkProvider.get(),
                            new ProgramIdGuardListener());
                case 38:
                    return (T) new DeeplinkFavouriteHandler(c.favouriteManagerProvider.get());
                case 39:
                    return (T) new SuggestionsQueryHelper(c.contextProvider.get());
                case 40:
                    // Passes instances for the tracking and feature-flag parts but providers for
                    // the rest, so those objects, the auth manager included, are built only when a
                    // worker first needs them. FireTvPlaybackReporter::new and the repository
                    // lambda create a new object on each call.
                    return (T) new AppWorkerFactory(
                            c.sstRequestDaoProvider.get(),
                            c.trackingApiProvider.get(),
                            c.objectMapperProvider.get(),
                            c.preferenceFactoryProvider.get(),
                            c.service(FEATURE_FLAG_URL, FeatureFlagApi.class),
                            c.serverTimeProvider.get(),
                            c.emacDataFacadeProvider,
                            c.videoBlockerProvider,
                            c.dispatcherProviderProvider,
                            c.videoPositionManagerProvider,
                            c.myArteRepositoryProvider,
                            c.authManagerProvider,
                            c.favouriteManagerProvider,
                            () -> createFavouriteRepository(c),
                            c.databaseCleanerProvider,
                            FireTvPlaybackReporter::new,
                            c.airshipSdkProvider,
                            c.ssoAccountManagerProvider);
                default:
                    // Only an id that no constructor line uses reaches this branch; the
                    // AssertionError carries that id.
                    throw new AssertionError(id);
            }
        }
    }
}
