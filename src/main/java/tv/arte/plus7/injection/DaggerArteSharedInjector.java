/*
 * Builds the app's shared dependency graph. A builder collects five module objects and refuses to
 * build until all five are set. It then hands them to an implementation whose constructor creates
 * every provider field once, in a fixed order inside initialize, so each factory receives
 * providers that are already assigned. Expose methods return objects from those providers, or for
 * a few types call module methods directly. Inject methods write dependencies into fields of
 * objects created elsewhere, such as the application, workers, analytics and account classes. All
 * shared state lives in the provider fields and the stored ArteModule of one graph instance.
 */
package tv.arte.plus7.injection;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Preconditions;
import androidx.media3.datasource.HttpDataSource;

import agf.AGFAnalytics;

import b4.i_2;

import c4.h_2;

import debug.ToastDebugger;

import app.geolocation.GeolocationApi;

import java.util.Objects;

import okhttp3.OkHttpClient;

import restrictions.ContentRestrictions;

import javax.inject.Provider;

import tracking.ServerSideTrackingApiClient;
import tracking.SstDao;

import ue.b_2;

import tv.arte.plus7.ArteSharedApplication;
import tv.arte.plus7.InjectedTestTarget;
import tv.arte.plus7.MainThread;
import tv.arte.plus7.analytics.Analytics;
import tv.arte.plus7.analytics.EstatsAnalytics;
import tv.arte.plus7.analytics.XitiAnalytics;
import tv.arte.plus7.injection.modules.ActivityModule;
import tv.arte.plus7.injection.modules.ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ActivityModule_ProvideContext$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.AnalyticsModule;
import tv.arte.plus7.injection.modules.AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule;
import tv.arte.plus7.injection.modules.ArteModule_BuildClientFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideEmacHostProviderFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvidePlayerHostProviderFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideSSTHostProviderFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideServerTimeProvider$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ArteModule_ProvidesToastDebugger$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ServiceModule;
import tv.arte.plus7.injection.modules.ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.UtilsModule;
import tv.arte.plus7.injection.modules.UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory;
import tv.arte.plus7.injection.modules.UtilsModule_ProvideDeepLinkResolverFactory;
import tv.arte.plus7.persistence.database.ArteDatabase;
import tv.arte.plus7.persistence.database.DatabaseCleaner;
import tv.arte.plus7.persistence.database.DownloadsDao;
import tv.arte.plus7.persistence.database.FavouritesDao;
import tv.arte.plus7.persistence.database.LastViewedDao;
import tv.arte.plus7.persistence.database.RemindersDao;
import tv.arte.plus7.persistence.database.VideoPositionManager;
import tv.arte.plus7.persistence.database.provider.ArteSuggestionsProvider;
import tv.arte.plus7.persistence.preferences.PreferenceFactory;
import tv.arte.plus7.presentation.base.ShareBroadcastReceiver;
import tv.arte.plus7.presentation.navigation.DeepLinkResolver;
import tv.arte.plus7.presentation.playback.ClipsPlayerController;
import tv.arte.plus7.presentation.util.AndroidStringProvider;
import tv.arte.plus7.presentation.util.AndroidValueProvider;
import tv.arte.plus7.presentation.util.ArteUtilsContextAware;
import tv.arte.plus7.serversidetracking.SSTHostProvider;
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository;
import tv.arte.plus7.serversidetracking.TrackingWorker;
import tv.arte.plus7.service.DataUpdater;
import tv.arte.plus7.service.FavouriteManager;
import tv.arte.plus7.service.GeoLocationManagerImpl_Factory;
import tv.arte.plus7.service.PagesProvider;
import tv.arte.plus7.service.VideoGeoLocationManager;
import tv.arte.plus7.service.analytics.AppCenterAnalyticsWorker;
import tv.arte.plus7.service.api.emac.EmacHostProvider;
import tv.arte.plus7.service.api.emac.EmacRemoteDataSource;
import tv.arte.plus7.service.api.emac.EmacRepository;
import tv.arte.plus7.service.api.featureflags.FeatureFlagApi;
import tv.arte.plus7.service.api.featureflags.FeatureFlagHostProvider;
import tv.arte.plus7.service.api.featureflags.FeatureFlagManager;
import tv.arte.plus7.service.api.featureflags.FeatureFlagWorker;
import tv.arte.plus7.core.network.player.PlayerService;
import tv.arte.plus7.service.api.player.PlayerHostProvider;
import tv.arte.plus7.service.api.player.PlayerRemoteDataSource;
import tv.arte.plus7.service.api.player.PlayerRepository;
import tv.arte.plus7.service.api.sso.SSOAccountAuthenticator;
import tv.arte.plus7.service.api.sso.SSOAccountManager;
import tv.arte.plus7.service.api.sso.SSOApi;
import tv.arte.plus7.service.api.sso.SSOHostProvider;
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository;
import tv.arte.plus7.service.api.sso.myarte.MyArteRepositoryImpl_Factory;
import tv.arte.plus7.service.api.sso.sync.MyArteSyncWorker;
import tv.arte.plus7.service.api.yoti.YotiApi;
import tv.arte.plus7.service.coroutine.DispatcherProvider;
import tv.arte.plus7.service.gcm.ArteAutopilot;
import tv.arte.plus7.service.servertime.ServerTimeProvider;
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker;
import device.DeviceInfo;
import tv.arte.plus7.util.connectivity.NetworkWatcher;
import tv.arte.plus7.util.pagination.PaginationHelper;
import tv.arte.plus7.util.pagination.PaginationHelperImpl;
import tv.arte.plus7.util.userstatus.UserStatusManager;

/**
 * Entry point that only offers builder(). The private constructor below blocks instantiation, so a
 * graph can only be obtained through builder().build(). The suppressed warnings cover the raw and
 * unchecked provider casts made further down, for example the te.a_2 casts in the inject helpers.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerArteSharedInjector {
  private DaggerArteSharedInjector() {
  }

  // Each call returns a new Builder with all five modules unset. Nothing is shared between
  // builders, and each build() call creates its own separate ArteSharedInjectorImpl with its own
  // set of providers.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the five modules through fluent setters. A setter rejects null at once with a
  // NullPointerException from Objects.requireNonNull, so a bad argument fails at the call site
  // rather than at build time. Calling the same setter twice keeps the last module passed. Until a
  // setter runs, its field stays null, and build() checks each of the five fields for that.
  public static final class Builder {
    private ArteModule arteModule;

    private ServiceModule serviceModule;

    private ActivityModule activityModule;

    private UtilsModule utilsModule;

    private AnalyticsModule analyticsModule;

    private Builder() {
    }

    /**
     * Returns this so the setters can be chained. ArteModule is the module used by most factories
     * in initialize, and it is the only module the finished graph keeps as a field.
     */
    public Builder arteModule(ArteModule arteModule) {
      this.arteModule = Objects.requireNonNull(arteModule);
      return this;
    }

    /**
     * Uses the same null rule as arteModule(). In initialize, ServiceModule feeds only two
     * providers: the dispatcher provider and the network watcher. The network watcher in turn
     * takes the dispatcher provider.
     */
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Objects.requireNonNull(serviceModule);
      return this;
    }

    /**
     * ActivityModule feeds three providers: the preference factory, the main thread and the
     * Context provider. The preference factory is the dependency most often read by the other
     * factories.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Objects.requireNonNull(activityModule);
      return this;
    }

    /**
     * UtilsModule feeds four providers: the Android string provider, the deep link resolver (built
     * on the pages provider), the Android value provider and the context-aware utility.
     */
    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Objects.requireNonNull(utilsModule);
      return this;
    }

    /**
     * AnalyticsModule feeds only two providers: Analytics and AGFAnalytics. Analytics is later
     * written into ShareBroadcastReceiver and SSOAccountManager by their inject helpers.
     */
    public Builder analyticsModule(AnalyticsModule analyticsModule) {
      this.analyticsModule = Objects.requireNonNull(analyticsModule);
      return this;
    }

    /**
     * Checks the modules in a fixed order: arte, service, activity, utils, analytics. The first
     * one still unset stops the build through Preconditions.checkBuilderRequirement, which throws
     * an IllegalStateException naming that module class. For example,
     * builder().arteModule(a).build() fails on the ServiceModule check, and the later modules are
     * not checked. On success, each call builds a new graph from the same module objects.
     */
    public ArteSharedInjector build() {
      Preconditions.checkBuilderRequirement(arteModule, ArteModule.class);
      Preconditions.checkBuilderRequirement(serviceModule, ServiceModule.class);
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(utilsModule, UtilsModule.class);
      Preconditions.checkBuilderRequirement(analyticsModule, AnalyticsModule.class);
      return new ArteSharedInjectorImpl(arteModule, serviceModule, activityModule, utilsModule, analyticsModule);
    }
  }

  // Holds one Provider field per shared binding. All of them are assigned in initialize during
  // construction and never reassigned, so expose and inject calls made afterwards always read
  // fully wired providers. It also keeps ArteModule, because the player data source, player
  // repository and track selector expose methods call module methods directly instead of going
  // through a stored provider.
  public static final class ArteSharedInjectorImpl implements ArteSharedInjector {
    private final ArteModule arteModule;

    private final ArteSharedInjectorImpl arteSharedInjectorImpl = this;

    /**
     * Read by sixteen of the later assignments in initialize and by most inject helpers. It must
     * therefore be the first provider assigned.
     */
    private Provider<PreferenceFactory> provideArtePreferenceFactoryProvider;

    private Provider<MainThread> provideMainThreadProvider;

    /**
     * The single OkHttpClient provider in the graph. It is passed to the Emac remote data source,
     * geolocation API, player API, SSO API, Yoti API and feature-flag API factories, and it is
     * returned directly by exposeOkHttp.
     */
    private Provider<OkHttpClient> buildClientProvider;

    private Provider<Analytics> providesAnalyticsProvider;

    private Provider<AGFAnalytics> providesAgfAnalyticsProvider;

    private Provider<ServerSideTrackingApiClient> provideServerSideTrackingApiClientProvider;

    private Provider<SSTHostProvider> provideSSTHostProvider;

    private Provider<SSOAccountManager> provideSSOAccountManagerProvider;

    /**
     * The database provider behind the SST, favourites, downloads, last-viewed and reminders DAO
     * providers and the database cleaner. All six are assigned after it in initialize.
     */
    private Provider<ArteDatabase> provideRoomDbProvider;

    private Provider<SstDao> provideSstDaoProvider;

    private Provider<DispatcherProvider> provideDispatcherProviderProvider;

    /**
     * One of only three provider fields assigned straight from its factory without going through
     * b_2.a. The other two are providePlayerRemoteSourceProvider and
     * providePlayerRepositoryProvider.
     */
    private Provider<Context> provideContextProvider;

    private Provider<ServerSideTrackingRepository> provideServerSideTrackingRepositoryProvider;

    private Provider<FavouritesDao> provideFavouritesDaoProvider;

    private Provider<DownloadsDao> provideDownloadsDaoProvider;

    private Provider<LastViewedDao> provideLastViewedDaoProvider;

    private Provider<RemindersDao> provideRemindersDaoProvider;

    private Provider<EmacHostProvider> provideEmacHostProvider;

    private Provider<NetworkWatcher> provideNetworkWatcherProvider;

    private Provider<ServerTimeProvider> provideServerTimeProviderProvider;

    private Provider<EmacRemoteDataSource> provideEmacRemoteDataSourceProvider;

    private Provider<EmacRepository> provideEmacRepositoryProvider;

    private Provider<PagesProvider> providePagesProviderProvider;

    private Provider<DataUpdater> provideDataUpdaterProvider;

    private Provider<h_2> provideBandwidthMeterProvider;

    private Provider<DatabaseCleaner> provideDatabaseCleanerProvider;

    private Provider<HttpDataSource.Factory> provideHttpDataSourceFactoryProvider;

    private Provider<ContentRestrictions> provideContentRestrictionsProvider;

    private Provider<GeolocationApi> provideGeolocationApiProvider;

    private Provider<VideoBlocker> provideVideoBlockerProvider;

    private Provider<PlayerHostProvider> providePlayerHostProvider;

    private Provider<PlayerService> providePlayerApiProvider;

    private Provider<FavouriteManager> provideFavouriteManagerProvider;

    private Provider<UserStatusManager> provideUserStatusManagerProvider;

    private Provider<SSOHostProvider> provideSSOHostProviderProvider;

    private Provider<SSOApi> provideSSOApiProvider;

    private Provider<VideoPositionManager> provideVideoPositionPersisterProvider;

    private Provider<DeviceInfo> provideDeviceInfoProvider;

    private Provider<AndroidStringProvider> provideAndroidStringProviderProvider;

    /**
     * Not wrapped by b_2.a. Its only consumer in this class is providePlayerRepositoryProvider,
     * because exposePlayerRemoteDataSource calls the module method itself.
     */
    private Provider<PlayerRemoteDataSource> providePlayerRemoteSourceProvider;

    private Provider<ToastDebugger> providesToastDebuggerProvider;

    private Provider<YotiApi> provideYotiApiProvider;

    /**
     * Built from a factory constructed with fourteen providers, the widest dependency set in this
     * graph. The MyArte sync worker and exposeMyArteRepository both read from it.
     */
    private Provider<MyArteRepository> myArteRepositoryProvider;

    /**
     * Also not wrapped by b_2.a. It feeds only the geolocation manager factory in initialize,
     * while exposePlayerRepository builds its repository separately.
     */
    private Provider<PlayerRepository> providePlayerRepositoryProvider;

    private Provider<VideoGeoLocationManager> geoLocationManagerProvider;

    private Provider<AccountManager> provideAccountManagerProvider;

    private Provider<FeatureFlagManager> provideFeatureFlagManagerProvider;

    private Provider<ClipsPlayerController> provideClipsPlayerControllerProvider;

    private Provider<DeepLinkResolver> provideDeepLinkResolverProvider;

    private Provider<AndroidValueProvider> provideAndroidValueProviderProvider;

    private Provider<ArteUtilsContextAware> provideArteUtilContextAwareProvider;

    private Provider<FeatureFlagHostProvider> provideFeatureFlagHostProviderProvider;

    private Provider<FeatureFlagApi> provideFeatureFlagApiProvider;

    /**
     * Stores arteModule before initialize runs, because only ArteModule is kept as a field. The
     * other four modules stay reachable only through the factories that captured them during
     * initialize.
     */
    private ArteSharedInjectorImpl(ArteModule arteModuleParam,
        ServiceModule serviceModuleParam, ActivityModule activityModuleParam,
        UtilsModule utilsModuleParam, AnalyticsModule analyticsModuleParam) {
      this.arteModule = arteModuleParam;
      initialize(arteModuleParam, serviceModuleParam, activityModuleParam, utilsModuleParam, analyticsModuleParam);
    }

    /**
     * Builds a new PaginationHelperImpl with new on every call, reading four providers at that
     * moment: Emac repository, video blocker, preference factory and dispatcher. No provider field
     * holds the helper.
     */
    private PaginationHelperImpl paginationHelperImpl() {
      return new PaginationHelperImpl(provideEmacRepositoryProvider.get(), provideVideoBlockerProvider.get(), provideArtePreferenceFactoryProvider.get(), provideDispatcherProviderProvider.get());
    }

    /**
     * Assignment order matters. Each create call receives provider fields by value, so a field
     * must be assigned before any line that passes it. For example, provideRoomDbProvider is set
     * before the SstDao provider and the four DAO providers that take it. Moving the database line
     * below the SstDao line would hand that factory a null provider, since the field would still
     * hold its default value.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ArteModule arteModuleParam,
        final ServiceModule serviceModuleParam, final ActivityModule activityModuleParam,
        final UtilsModule utilsModuleParam, final AnalyticsModule analyticsModuleParam) {
      this.provideArtePreferenceFactoryProvider = b_2.a(ActivityModule_ProvideArtePreferenceFactory$tv_arte_plus7_releaseFactory.create(activityModuleParam));
      this.provideMainThreadProvider = b_2.a(ActivityModule_ProvideMainThread$tv_arte_plus7_releaseFactory.create(activityModuleParam));
      // Consumed later by six factories: the Emac remote data source, geolocation API, player API,
      // SSO API, Yoti API and feature-flag API. It has no dependencies of its own, so its position
      // only needs to precede those six.
      this.buildClientProvider = b_2.a(ArteModule_BuildClientFactory.create(arteModuleParam));
      this.providesAnalyticsProvider = b_2.a(AnalyticsModule_ProvidesAnalytics$tv_arte_plus7_releaseFactory.create(analyticsModuleParam));
      this.providesAgfAnalyticsProvider = b_2.a(AnalyticsModule_ProvidesAgfAnalytics$tv_arte_plus7_releaseFactory.create(analyticsModuleParam));
      // The SST host provider takes the preference factory and must be assigned before the
      // tracking API client on the next line, which receives it.
      this.provideSSTHostProvider = b_2.a(ArteModule_ProvideSSTHostProviderFactory.create(arteModuleParam, provideArtePreferenceFactoryProvider));
      this.provideServerSideTrackingApiClientProvider = b_2.a(ArteModule_ProvideServerSideTrackingApiClient$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideSSTHostProvider));
      this.provideSSOAccountManagerProvider = b_2.a(ArteModule_ProvideSSOAccountManager$tv_arte_plus7_releaseFactory.create(arteModuleParam));
      // The database comes before every DAO provider, because each of them, and later the database
      // cleaner, is created from provideRoomDbProvider.
      this.provideRoomDbProvider = b_2.a(ArteModule_ProvideRoomDb$tv_arte_plus7_releaseFactory.create(arteModuleParam));
      this.provideSstDaoProvider = b_2.a(ArteModule_ProvideSstDao$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideRoomDbProvider));
      this.provideDispatcherProviderProvider = b_2.a(ServiceModule_ProvideDispatcherProvider$tv_arte_plus7_releaseFactory.create(serviceModuleParam));
      // Passed to the SST repository, toast debugger, feature-flag manager and clips player
      // controller factories without b_2.a applied.
      this.provideContextProvider = ActivityModule_ProvideContext$tv_arte_plus7_releaseFactory.create(activityModuleParam);
      // The tracking repository takes six providers: API client, preference factory, SSO account
      // manager, SST DAO, dispatcher and context. All six are assigned on the lines above, which
      // is why this assignment sits after all of them.
      this.provideServerSideTrackingRepositoryProvider = b_2.a(ArteModule_ProvideServerSideTrackingRepository$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideServerSideTrackingApiClientProvider, provideArtePreferenceFactoryProvider, provideSSOAccountManagerProvider, provideSstDaoProvider, provideDispatcherProviderProvider, provideContextProvider));
      this.provideFavouritesDaoProvider = b_2.a(ArteModule_ProvideFavouritesDao$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideRoomDbProvider));
      this.provideDownloadsDaoProvider = b_2.a(ArteModule_ProvideDownloadsDao$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideRoomDbProvider));
      this.provideLastViewedDaoProvider = b_2.a(ArteModule_ProvideLastViewedDao$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideRoomDbProvider));
      this.provideRemindersDaoProvider = b_2.a(ArteModule_ProvideRemindersDao$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideRoomDbProvider));
      this.provideEmacHostProvider = b_2.a(ArteModule_ProvideEmacHostProviderFactory.create(arteModuleParam, provideArtePreferenceFactoryProvider));
      // The network watcher needs the dispatcher provider assigned two lines earlier. It is later
      // shared by the Emac remote data source, the video blocker and the application injection.
      this.provideNetworkWatcherProvider = b_2.a(ServiceModule_ProvideNetworkWatcher$tv_arte_plus7_releaseFactory.create(serviceModuleParam, provideDispatcherProviderProvider));
      this.provideServerTimeProviderProvider = b_2.a(ArteModule_ProvideServerTimeProvider$tv_arte_plus7_releaseFactory.create(arteModuleParam));
      // Starts a chain that must stay in this order: remote data source (client, Emac host,
      // watcher, preferences, server time), then the repository built on it, then the pages
      // provider, then the data updater. Each step takes the previous field.
      this.provideEmacRemoteDataSourceProvider = b_2.a(ArteModule_ProvideEmacRemoteDataSource$tv_arte_plus7_releaseFactory.create(arteModuleParam, buildClientProvider, provideEmacHostProvider, provideNetworkWatcherProvider, provideArtePreferenceFactoryProvider, provideServerTimeProviderProvider));
      this.provideEmacRepositoryProvider = b_2.a(ArteModule_ProvideEmacRepository$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideEmacRemoteDataSourceProvider));
      this.providePagesProviderProvider = b_2.a(ArteModule_ProvidePagesProvider$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideEmacRepositoryProvider, provideDispatcherProviderProvider, provideArtePreferenceFactoryProvider, provideServerTimeProviderProvider));
      // The data updater combines the main-thread provider from ActivityModule with the pages
      // provider from the line above.
      this.provideDataUpdaterProvider = b_2.a(ArteModule_ProvideDataUpdater$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideMainThreadProvider, providePagesProviderProvider));
      this.provideDatabaseCleanerProvider = b_2.a(ArteModule_ProvideDatabaseCleaner$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideRoomDbProvider, provideDispatcherProviderProvider));
      // The bandwidth meter precedes the HTTP data source factory on the next line, which is
      // created from it. The same meter is also returned by exposeBandwidthMeter.
      this.provideBandwidthMeterProvider = b_2.a(ArteModule_ProvideBandwidthMeter$tv_arte_plus7_releaseFactory.create(arteModuleParam));
      this.provideHttpDataSourceFactoryProvider = b_2.a(ArteModule_ProvideHttpDataSourceFactory$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideBandwidthMeterProvider));
      this.provideContentRestrictionsProvider = b_2.a(ArteModule_ProvideContentRestrictions$tv_arte_plus7_releaseFactory.create(arteModuleParam));
      this.provideGeolocationApiProvider = b_2.a(ArteModule_ProvideGeolocationApi$tv_arte_plus7_releaseFactory.create(arteModuleParam, buildClientProvider));
      // The video blocker takes five earlier providers: server time, content restrictions,
      // preferences, the geolocation API and the network watcher. The two lines above exist partly
      // to satisfy it.
      this.provideVideoBlockerProvider = b_2.a(ArteModule_ProvideVideoBlocker$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideServerTimeProviderProvider, provideContentRestrictionsProvider, provideArtePreferenceFactoryProvider, provideGeolocationApiProvider, provideNetworkWatcherProvider));
      this.providePlayerHostProvider = b_2.a(ArteModule_ProvidePlayerHostProviderFactory.create(arteModuleParam, provideArtePreferenceFactoryProvider));
      // The player API combines the shared client, the player host provider from the line above
      // and the SSO account manager.
      this.providePlayerApiProvider = b_2.a(ArteModule_ProvidePlayerApi$tv_arte_plus7_releaseFactory.create(arteModuleParam, buildClientProvider, providePlayerHostProvider, provideSSOAccountManagerProvider));
      this.provideFavouriteManagerProvider = b_2.a(ArteModule_ProvideFavouriteManager$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideServerTimeProviderProvider, provideArtePreferenceFactoryProvider, provideDispatcherProviderProvider, provideFavouritesDaoProvider));
      this.provideUserStatusManagerProvider = b_2.a(ArteModule_ProvideUserStatusManager$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideFavouriteManagerProvider, provideDatabaseCleanerProvider, provideSSOAccountManagerProvider, provideArtePreferenceFactoryProvider, provideDispatcherProviderProvider, provideServerTimeProviderProvider));
      this.provideSSOHostProviderProvider = b_2.a(ArteModule_ProvideSSOHostProvider$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideArtePreferenceFactoryProvider));
      // The SSO API depends on the user status manager, which depends on the favourite manager.
      // For that reason the inject helpers for those two managers receive SSOApi wrapped as a
      // provider rather than a resolved object.
      this.provideSSOApiProvider = b_2.a(ArteModule_ProvideSSOApi$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideUserStatusManagerProvider, buildClientProvider, provideArtePreferenceFactoryProvider, provideSSOHostProviderProvider));
      // The video position provider needs the SSO API from the line above, plus the last-viewed
      // DAO, preferences, dispatcher and server time.
      this.provideVideoPositionPersisterProvider = b_2.a(ArteModule_ProvideVideoPositionPersister$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideArtePreferenceFactoryProvider, provideSSOApiProvider, provideLastViewedDaoProvider, provideDispatcherProviderProvider, provideServerTimeProviderProvider));
      this.provideDeviceInfoProvider = b_2.a(ArteModule_ProvideDeviceInfo$tv_arte_plus7_releaseFactory.create(arteModuleParam));
      this.provideAndroidStringProviderProvider = b_2.a(UtilsModule_ProvideAndroidStringProvider$tv_arte_plus7_releaseFactory.create(utilsModuleParam));
      this.providePlayerRemoteSourceProvider = ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory.create(arteModuleParam, providePlayerApiProvider);
      this.providesToastDebuggerProvider = b_2.a(ArteModule_ProvidesToastDebugger$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideContextProvider, provideDispatcherProviderProvider));
      this.provideYotiApiProvider = b_2.a(ArteModule_ProvideYotiApi$tv_arte_plus7_releaseFactory.create(arteModuleParam, buildClientProvider));
      // The MyArte repository factory is constructed directly with fourteen providers. It has to
      // come after every one of them, including the device info, string provider, toast debugger
      // and Yoti API assigned just above.
      this.myArteRepositoryProvider = b_2.a(new MyArteRepositoryImpl_Factory(provideSSOAccountManagerProvider, provideSSOApiProvider, provideUserStatusManagerProvider, provideDispatcherProviderProvider, provideArtePreferenceFactoryProvider, provideFavouriteManagerProvider, provideVideoPositionPersisterProvider, provideVideoBlockerProvider, provideDeviceInfoProvider, provideAndroidStringProviderProvider, provideDownloadsDaoProvider, provideRemindersDaoProvider, providesToastDebuggerProvider, provideYotiApiProvider));
      this.providePlayerRepositoryProvider = ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory.create(arteModuleParam, providePlayerRemoteSourceProvider);
      // The geolocation manager factory uses the unwrapped player repository provider from the
      // line above, with the preferences and dispatcher providers.
      this.geoLocationManagerProvider = b_2.a(new GeoLocationManagerImpl_Factory(providePlayerRepositoryProvider, provideArtePreferenceFactoryProvider, provideDispatcherProviderProvider));
      this.provideAccountManagerProvider = b_2.a(ArteModule_ProvideAccountManager$tv_arte_plus7_releaseFactory.create(arteModuleParam));
      this.provideFeatureFlagManagerProvider = b_2.a(ArteModule_ProvideFeatureFlagManager$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideArtePreferenceFactoryProvider, provideServerTimeProviderProvider, provideContextProvider));
      this.provideClipsPlayerControllerProvider = b_2.a(ArteModule_ProvideClipsPlayerController$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideContextProvider));
      // The deep link resolver takes the pages provider, so it depends on the whole Emac chain
      // assigned earlier in this method.
      this.provideDeepLinkResolverProvider = b_2.a(UtilsModule_ProvideDeepLinkResolverFactory.create(utilsModuleParam, providePagesProviderProvider));
      this.provideAndroidValueProviderProvider = b_2.a(UtilsModule_ProvideAndroidValueProvider$tv_arte_plus7_releaseFactory.create(utilsModuleParam));
      this.provideArteUtilContextAwareProvider = b_2.a(UtilsModule_ProvideArteUtilContextAware$tv_arte_plus7_releaseFactory.create(utilsModuleParam));
      this.provideFeatureFlagHostProviderProvider = b_2.a(ArteModule_ProvideFeatureFlagHostProvider$tv_arte_plus7_releaseFactory.create(arteModuleParam, provideArtePreferenceFactoryProvider));
      // The feature-flag API combines the shared client with the host provider from the line
      // above. Within this class, only the feature-flag worker injection reads it.
      this.provideFeatureFlagApiProvider = b_2.a(ArteModule_ProvideFeatureFlagApi$tv_arte_plus7_releaseFactory.create(arteModuleParam, buildClientProvider, provideFeatureFlagHostProviderProvider));
    }

    /**
     * Each expose method from here on returns get() on its matching provider field, unless noted
     * otherwise. Whether repeated calls return one object depends on the factory and on what b_2.a
     * applied, not on code in these methods.
     */
    @Override
    public PreferenceFactory exposePreferenceFactory() {
      return provideArtePreferenceFactoryProvider.get();
    }

    @Override
    public MainThread exposeMainThread() {
      return provideMainThreadProvider.get();
    }

    @Override
    public OkHttpClient exposeOkHttp() {
      return buildClientProvider.get();
    }

    @Override
    public Analytics exposeAnalytics() {
      return providesAnalyticsProvider.get();
    }

    @Override
    public AGFAnalytics exposeAGFAnalytics() {
      return providesAgfAnalyticsProvider.get();
    }

    @Override
    public ServerSideTrackingRepository exposeServerSideTrackingRepository() {
      return provideServerSideTrackingRepositoryProvider.get();
    }

    @Override
    public SSOAccountManager exposeSSOAccountManager() {
      return provideSSOAccountManagerProvider.get();
    }

    @Override
    public FavouritesDao exposeFavouriteDao() {
      return provideFavouritesDaoProvider.get();
    }

    @Override
    public DownloadsDao exposeDownloadsDao() {
      return provideDownloadsDaoProvider.get();
    }

    @Override
    public LastViewedDao exposeLastViewedDao() {
      return provideLastViewedDaoProvider.get();
    }

    @Override
    public RemindersDao exposeRemindersDao() {
      return provideRemindersDaoProvider.get();
    }

    @Override
    public NetworkWatcher exposeNetworkWatcher() {
      return provideNetworkWatcherProvider.get();
    }

    @Override
    public ServerTimeProvider exposeServerTimeProvider() {
      return provideServerTimeProviderProvider.get();
    }

    @Override
    public EmacRepository exposeEmacRepository() {
      return provideEmacRepositoryProvider.get();
    }

    @Override
    public PagesProvider exposePagesProvider() {
      return providePagesProviderProvider.get();
    }

    @Override
    public DataUpdater exposeDataUpdater() {
      return provideDataUpdaterProvider.get();
    }

    @Override
    public DatabaseCleaner exposeDatabaseCleaner() {
      return provideDatabaseCleanerProvider.get();
    }

    @Override
    public HttpDataSource.Factory exposeHttpDataSourceFactory() {
      return provideHttpDataSourceFactoryProvider.get();
    }

    @Override
    public GeolocationApi exposeGeolocationApi() {
      return provideGeolocationApiProvider.get();
    }

    @Override
    public VideoBlocker exposeVideoBlocker() {
      return provideVideoBlockerProvider.get();
    }

    @Override
    public PlayerHostProvider exposePlayerHostProvider() {
      return providePlayerHostProvider.get();
    }

    @Override
    public FavouriteManager exposeFavouriteManager() {
      return provideFavouriteManagerProvider.get();
    }

    @Override
    public UserStatusManager exposeUserStatusManager() {
      return provideUserStatusManagerProvider.get();
    }

    @Override
    public SSOApi exposeSSOApi() {
      return provideSSOApiProvider.get();
    }

    @Override
    public VideoPositionManager exposeVideoPositionManager() {
      return provideVideoPositionPersisterProvider.get();
    }

    @Override
    public DeviceInfo exposeDeviceInfo() {
      return provideDeviceInfoProvider.get();
    }

    @Override
    public AndroidStringProvider exposeAndroidStringProvider() {
      return provideAndroidStringProviderProvider.get();
    }

    @Override
    public MyArteRepository exposeMyArteRepository() {
      return myArteRepositoryProvider.get();
    }

    @Override
    public AccountManager exposeAccountManager() {
      return provideAccountManagerProvider.get();
    }

    @Override
    public FeatureFlagManager exposeFeatureFlagManager() {
      return provideFeatureFlagManagerProvider.get();
    }

    @Override
    public DeepLinkResolver exposeDeeplinkResolver() {
      return provideDeepLinkResolverProvider.get();
    }

    @Override
    public DispatcherProvider exposeDispatcherProvider() {
      return provideDispatcherProviderProvider.get();
    }

    /**
     * The only expose method that builds with new on each call. Two calls return two distinct
     * PaginationHelperImpl objects.
     */
    @Override
    public PaginationHelper exposePaginationHelper() {
      return paginationHelperImpl();
    }

    @Override
    public AndroidValueProvider exposeAndroidValueProvider() {
      return provideAndroidValueProviderProvider.get();
    }

    @Override
    public ArteUtilsContextAware exposeArteUtilsContextAware() {
      return provideArteUtilContextAwareProvider.get();
    }

    @Override
    public ContentRestrictions exposeContentRestrictions() {
      return provideContentRestrictionsProvider.get();
    }

    /**
     * Skips providePlayerRemoteSourceProvider. It calls the factory's static provide method with
     * the stored arteModule and the current PlayerService from providePlayerApiProvider, so the
     * module method runs on every call.
     */
    @Override
    public PlayerRemoteDataSource exposePlayerRemoteDataSource() {
      return ArteModule_ProvidePlayerRemoteSource$tv_arte_plus7_releaseFactory.providePlayerRemoteSource$tv_arte_plus7_release(arteModule, providePlayerApiProvider.get());
    }

    /**
     * Chains through exposePlayerRemoteDataSource, so each call runs both module methods once. The
     * geolocation manager instead uses the stored providePlayerRepositoryProvider.
     */
    @Override
    public PlayerRepository exposePlayerRepository() {
      return ArteModule_ProvidePlayerRepository$tv_arte_plus7_releaseFactory.providePlayerRepository$tv_arte_plus7_release(arteModule, exposePlayerRemoteDataSource());
    }

    @Override
    public ClipsPlayerController exposeClipsPlayerController() {
      return provideClipsPlayerControllerProvider.get();
    }

    /**
     * Has no provider field. The module method is called with arteModule alone each time this
     * method runs.
     */
    @Override
    public i_2 exposeTrackSelector() {
      return ArteModule_ProvideTrackSelector$tv_arte_plus7_releaseFactory.provideTrackSelector$tv_arte_plus7_release(arteModule);
    }

    @Override
    public VideoGeoLocationManager exposeVideoGeoLocationManager() {
      return geoLocationManagerProvider.get();
    }

    @Override
    public SstDao exposeSstDao() {
      return provideSstDaoProvider.get();
    }

    @Override
    public h_2 exposeBandwidthMeter() {
      return provideBandwidthMeterProvider.get();
    }

    /**
     * Each public inject method delegates to a private helper that assigns fields and returns the
     * same instance, so callers can use the result in place of their argument.
     */
    @Override
    public ArteSharedApplication injectArteApplication(ArteSharedApplication instance) {
      return injectArteSharedApplication(instance);
    }

    @Override
    public EstatsAnalytics injectEstatsAnalytics(EstatsAnalytics instance) {
      return injectEstatsAnalytics2(instance);
    }

    @Override
    public FavouriteManager injectFavouriteManager(FavouriteManager instance) {
      return injectFavouriteManager2(instance);
    }

    @Override
    public ArteAutopilot injectAutopilot(ArteAutopilot instance) {
      return injectArteAutopilot(instance);
    }

    @Override
    public XitiAnalytics injectXitiAnalytics(XitiAnalytics instance) {
      return injectXitiAnalytics2(instance);
    }

    @Override
    public AGFAnalytics injectAGFAnalytics(AGFAnalytics instance) {
      return injectAGFAnalytics2(instance);
    }

    @Override
    public ShareBroadcastReceiver injectShareBroadcastReceiver(ShareBroadcastReceiver instance) {
      return injectShareBroadcastReceiver2(instance);
    }

    @Override
    public ArteSuggestionsProvider injectArteSuggestionProvider(ArteSuggestionsProvider instance) {
      return injectArteSuggestionsProvider(instance);
    }

    @Override
    public UserStatusManager injectUserStatusManager(UserStatusManager instance) {
      return injectUserStatusManager2(instance);
    }

    @Override
    public TrackingWorker injectTrackingWorker(TrackingWorker instance) {
      return injectTrackingWorker2(instance);
    }

    /**
     * No fields are assigned here. The instance passed in is returned as is, and the same holds
     * for the video blocker and context-aware utility inject methods below.
     */
    @Override
    public DatabaseCleaner injectDatabaseCleaner(DatabaseCleaner instance) {
      return instance;
    }

    @Override
    public VideoBlocker injectVideoBlocker(VideoBlocker instance) {
      return instance;
    }

    @Override
    public SSOAccountAuthenticator injectSSOAccountAuthenticator(SSOAccountAuthenticator instance) {
      return injectSSOAccountAuthenticator2(instance);
    }

    @Override
    public ArteUtilsContextAware injectArteUtilsContextAware(ArteUtilsContextAware instance) {
      return instance;
    }

    @Override
    public MyArteSyncWorker injectMyArteSyncWorker(MyArteSyncWorker instance) {
      return injectMyArteSyncWorker2(instance);
    }

    @Override
    public SSOAccountManager injectSSOAccountManager(SSOAccountManager instance) {
      return injectSSOAccountManager2(instance);
    }

    @Override
    public AppCenterAnalyticsWorker injectAppCenterAnalyticsWorker(AppCenterAnalyticsWorker instance) {
      return injectAppCenterAnalyticsWorker2(instance);
    }

    @Override
    public FeatureFlagWorker injectFeatureFlagWorker(FeatureFlagWorker instance) {
      return injectFeatureFlagWorker2(instance);
    }

    @Override
    public InjectedTestTarget injectTest(InjectedTestTarget instance) {
      injectInjectedTest(instance);
      return null;
    }

    /**
     * Fills the application's fields with the preference factory, HTTP data source factory, pages
     * provider, network watcher and feature-flag manager. Each comes from the same provider field
     * that the expose methods read.
     */
    private ArteSharedApplication injectArteSharedApplication(ArteSharedApplication instance) {
      instance.preferenceFactory = provideArtePreferenceFactoryProvider.get();
      instance.httpDataSourceFactory = provideHttpDataSourceFactoryProvider.get();
      instance.pagesProvider = providePagesProviderProvider.get();
      provideVideoBlockerProvider.get();
      instance.networkWatcher = provideNetworkWatcherProvider.get();
      instance.featureFlagManager = provideFeatureFlagManagerProvider.get();
      return instance;
    }

    private EstatsAnalytics injectEstatsAnalytics2(EstatsAnalytics instance) {
      providePagesProviderProvider.get();
      instance.preferenceFactory = provideArtePreferenceFactoryProvider.get();
      return instance;
    }

    /**
     * Gives ssoApi an object wrapping provideSSOApiProvider instead of calling get(), so no SSOApi
     * is requested during injection. That SSOApi provider was itself built from providers that
     * take the favourite manager.
     */
    private FavouriteManager injectFavouriteManager2(FavouriteManager instance) {
      Provider<SSOApi> provider = provideSSOApiProvider;
      // Reuse a provider that is already lazy, otherwise wrap it in a double check
      instance.ssoApi = provider instanceof te.a_2 ? (te.a_2<SSOApi>) provider : new b_2<>(Objects.requireNonNull(provider));
      return instance;
    }

    private ArteAutopilot injectArteAutopilot(ArteAutopilot instance) {
      provideArtePreferenceFactoryProvider.get();
      return instance;
    }

    private XitiAnalytics injectXitiAnalytics2(XitiAnalytics instance) {
      instance.preferenceFactory = provideArtePreferenceFactoryProvider.get();
      return instance;
    }

    private AGFAnalytics injectAGFAnalytics2(AGFAnalytics instance) {
      provideArtePreferenceFactoryProvider.get();
      return instance;
    }

    private ShareBroadcastReceiver injectShareBroadcastReceiver2(ShareBroadcastReceiver instance) {
      // Analytics comes from the AnalyticsModule provider, the same one SSOAccountManager
      // receives.
      instance.analytics = providesAnalyticsProvider.get();
      return instance;
    }

    private ArteSuggestionsProvider injectArteSuggestionsProvider(ArteSuggestionsProvider instance) {
      instance.preferenceFactory = provideArtePreferenceFactoryProvider.get();
      return instance;
    }

    /**
     * The worker receives the SST DAO and API client directly, rather than the tracking
     * repository. Both come from the provider fields that the repository factory captured.
     */
    private TrackingWorker injectTrackingWorker2(TrackingWorker instance) {
      instance.sstDao = provideSstDaoProvider.get();
      instance.serverSideTrackingApiClient = provideServerSideTrackingApiClientProvider.get();
      return instance;
    }

    /**
     * Uses the same wrapping as the favourite manager helper. This matters here as well, because
     * provideSSOApiProvider was created from provideUserStatusManagerProvider.
     */
    private UserStatusManager injectUserStatusManager2(UserStatusManager instance) {
      Provider<SSOApi> provider = provideSSOApiProvider;
      // Reuse a provider that is already lazy, otherwise wrap it in a double check
      instance.ssoApi = provider instanceof te.a_2 ? (te.a_2<SSOApi>) provider : new b_2<>(Objects.requireNonNull(provider));
      return instance;
    }

    private SSOAccountAuthenticator injectSSOAccountAuthenticator2(
        SSOAccountAuthenticator instance) {
      provideArtePreferenceFactoryProvider.get();
      // Uses the same AccountManager provider as exposeAccountManager and the SSOAccountManager
      // injection.
      instance.accountManager = provideAccountManagerProvider.get();
      return instance;
    }

    /**
     * Performs the largest field injection in this class, with seven fields. Every value comes
     * from a provider field shared with the expose methods: preferences, user status, MyArte
     * repository, favourites, video positions, database cleaner and dispatcher.
     */
    private MyArteSyncWorker injectMyArteSyncWorker2(MyArteSyncWorker instance) {
      instance.preferenceFactory = provideArtePreferenceFactoryProvider.get();
      instance.userStatusManager = provideUserStatusManagerProvider.get();
      instance.myArteRepository = myArteRepositoryProvider.get();
      instance.favouriteManager = provideFavouriteManagerProvider.get();
      instance.videoPositionManager = provideVideoPositionPersisterProvider.get();
      instance.databaseCleaner = provideDatabaseCleanerProvider.get();
      instance.dispatcherProvider = provideDispatcherProviderProvider.get();
      return instance;
    }

    /**
     * Sets three fields on an SSOAccountManager supplied by the caller: the account manager, the
     * preferences and analytics. It does not read provideSSOAccountManagerProvider.
     */
    private SSOAccountManager injectSSOAccountManager2(SSOAccountManager instance) {
      instance.accountManager = provideAccountManagerProvider.get();
      instance.preferenceFactory = provideArtePreferenceFactoryProvider.get();
      instance.analytics = providesAnalyticsProvider.get();
      return instance;
    }

    private AppCenterAnalyticsWorker injectAppCenterAnalyticsWorker2(
        AppCenterAnalyticsWorker instance) {
      instance.preferenceFactory = provideArtePreferenceFactoryProvider.get();
      return instance;
    }

    /**
     * The only reader of provideFeatureFlagApiProvider in this class. It also receives the
     * preferences and server time.
     */
    private FeatureFlagWorker injectFeatureFlagWorker2(FeatureFlagWorker instance) {
      instance.preferenceFactory = provideArtePreferenceFactoryProvider.get();
      instance.featureFlagApi = provideFeatureFlagApiProvider.get();
      instance.serverTimeProvider = provideServerTimeProviderProvider.get();
      return instance;
    }

    private InjectedTestTarget injectInjectedTest(InjectedTestTarget instance) {
      buildClientProvider.get();
      // Always ends in a NullPointerException
      throw null;
    }
  }
}
