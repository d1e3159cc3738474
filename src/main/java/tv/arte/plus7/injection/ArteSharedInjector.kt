/*
 * Declares the accessors of one shared object graph. Each expose method takes nothing and returns
 * a ready dependency, such as dispatchers, repositories, DAOs, analytics, HTTP clients or player
 * parts. Each inject method takes an instance built elsewhere, such as the application, a worker,
 * a receiver or a provider, and is declared to return that same type. Several types, like
 * FavouriteManager, VideoBlocker and SSOAccountManager, appear in both forms, so the graph can
 * either hand one out or fill one it did not create. SharedInjector gives its holder an instance
 * of this interface.
 */
package tv.arte.plus7.injection

import agf.AGFAnalytics
import android.accounts.AccountManager
import androidx.media3.datasource.HttpDataSource
import b4.i_2
import c4.h_2
import okhttp3.OkHttpClient
import tv.arte.plus7.ArteSharedApplication
import tv.arte.plus7.InjectedTestTarget
import tv.arte.plus7.MainThread
import tv.arte.plus7.analytics.Analytics
import tv.arte.plus7.analytics.XitiAnalytics
import tv.arte.plus7.analytics.EstatsAnalytics
import tv.arte.plus7.persistence.database.DatabaseCleaner
import tv.arte.plus7.persistence.database.DownloadsDao
import tv.arte.plus7.persistence.database.FavouritesDao
import tv.arte.plus7.persistence.database.LastViewedDao
import tv.arte.plus7.persistence.database.RemindersDao
import tv.arte.plus7.persistence.database.VideoPositionManager
import tv.arte.plus7.persistence.database.provider.ArteSuggestionsProvider
import tv.arte.plus7.persistence.preferences.PreferenceFactory
import tv.arte.plus7.presentation.base.ShareBroadcastReceiver
import tv.arte.plus7.presentation.navigation.DeepLinkResolver
import tv.arte.plus7.presentation.playback.ClipsPlayerController
import tv.arte.plus7.presentation.util.AndroidStringProvider
import tv.arte.plus7.presentation.util.AndroidValueProvider
import tv.arte.plus7.presentation.util.UtilsContextAware
import tv.arte.plus7.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.serversidetracking.TrackingWorker
import tv.arte.plus7.service.DataUpdater
import tv.arte.plus7.service.FavouriteManager
import tv.arte.plus7.service.PagesProvider
import tv.arte.plus7.service.VideoGeoLocationManager
import tv.arte.plus7.service.analytics.AppCenterAnalyticsWorker
import tv.arte.plus7.service.api.emac.EmacRepository
import tv.arte.plus7.service.api.featureflags.FeatureFlagManager
import tv.arte.plus7.service.api.featureflags.FeatureFlagWorker
import tv.arte.plus7.service.api.player.PlayerHostProvider
import tv.arte.plus7.service.api.player.PlayerRemoteDataSource
import tv.arte.plus7.service.api.player.PlayerRepository
import tv.arte.plus7.service.api.sso.SSOAccountAuthenticator
import tv.arte.plus7.service.api.sso.SSOAccountManager
import tv.arte.plus7.service.api.sso.SSOApi
import tv.arte.plus7.service.api.sso.myarte.MyArteRepository
import tv.arte.plus7.service.api.sso.sync.MyArteSyncWorker
import tv.arte.plus7.service.coroutine.DispatcherProvider
import tv.arte.plus7.service.gcm.ArteAutopilot
import tv.arte.plus7.service.servertime.ServerTimeProvider
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import device.DeviceInfo
import tv.arte.plus7.util.connectivity.NetworkWatcher
import tv.arte.plus7.util.pagination.PaginationHelper
import tv.arte.plus7.util.userstatus.UserStatusManager
import sst.SstDao
import app.geolocation.GeolocationApi
import restrictions.ContentRestrictions

interface ArteSharedInjector {
    fun exposeMainThread(): MainThread
    fun exposeDispatcherProvider(): DispatcherProvider

    /**
     * ServerTimeProvider, the tracking repository and feature flags are exposed for direct use,
     * while TrackingWorker and FeatureFlagWorker come in through the inject methods below.
     */
    fun exposeServerTimeProvider(): ServerTimeProvider

    fun exposeServerSideTrackingRepository(): ServerSideTrackingRepository

    fun exposeFeatureFlagManager(): FeatureFlagManager

    /**
     * Takes a FavouriteManager built outside the graph; exposeFavouriteManager further down
     * returns one from the graph instead.
     */
    fun injectFavouriteManager(manager: FavouriteManager): FavouriteManager

    fun injectDatabaseCleaner(cleaner: DatabaseCleaner): DatabaseCleaner

    fun injectVideoBlocker(blocker: VideoBlocker): VideoBlocker

    fun injectUserStatusManager(userStatusManager: UserStatusManager): UserStatusManager

    /**
     * Only the inject form is declared for ArteSuggestionsProvider; no expose method returns one.
     */
    fun injectArteSuggestionProvider(suggestionProvider: ArteSuggestionsProvider): ArteSuggestionsProvider

    fun exposeEmacRepository(): EmacRepository

    fun exposePlayerRepository(): PlayerRepository

    /**
     * UtilsContextAware has both forms: this one returns it from the graph, and
     * injectArteUtilsContextAware fills a given one.
     */
    fun exposeArteUtilsContextAware(): UtilsContextAware

    /**
     * Inject test target
     */
    fun injectTest(injectedTest: InjectedTestTarget): InjectedTestTarget

    /**
     * ArteApplication component
     */
    fun injectArteApplication(app: ArteSharedApplication): ArteSharedApplication

    fun injectArteUtilsContextAware(arteUtilsContextAware: UtilsContextAware): UtilsContextAware

    fun exposeAndroidStringProvider(): AndroidStringProvider

    /**
     * Get DataUpdater
     */
    fun exposeDataUpdater(): DataUpdater

    /**
     * Returns Android's AccountManager, the system service for device accounts.
     */
    fun exposeAccountManager(): AccountManager

    fun exposePaginationHelper(): PaginationHelper

    fun exposeSSOApi(): SSOApi

    fun exposeSSOAccountManager(): SSOAccountManager

    fun exposeContentRestrictions(): ContentRestrictions

    fun injectAutopilot(autopilot: ArteAutopilot): ArteAutopilot

    /**
     * Pairs with exposeSSOAccountManager above: one fills an existing SSOAccountManager, the other
     * returns one.
     */
    fun injectSSOAccountManager(ssoAccountManager: SSOAccountManager): SSOAccountManager

    fun injectSSOAccountAuthenticator(ssoAccountAuthenticator: SSOAccountAuthenticator): SSOAccountAuthenticator

    fun exposeDeviceInfo(): DeviceInfo

    /**
     * The four worker methods take a worker instance already created outside this interface and
     * return the same type.
     */
    fun injectAppCenterAnalyticsWorker(appCenterAnalyticsWorker: AppCenterAnalyticsWorker): AppCenterAnalyticsWorker

    fun injectFeatureFlagWorker(featureFlagWorker: FeatureFlagWorker): FeatureFlagWorker

    fun injectMyArteSyncWorker(myArteSyncWorker: MyArteSyncWorker): MyArteSyncWorker

    fun injectTrackingWorker(worker: TrackingWorker): TrackingWorker

    /**
     * AGFAnalytics has both forms, unlike EstatsAnalytics and XitiAnalytics, which are only
     * injected further down.
     */
    fun exposeAGFAnalytics(): AGFAnalytics

    fun injectAGFAnalytics(agfAnalytics: AGFAnalytics): AGFAnalytics

    /**
     * Returns the Analytics interface, so callers see its trackPage, trackEvent and related
     * methods rather than a concrete tracker.
     */
    fun exposeAnalytics(): Analytics

    fun exposeAndroidValueProvider(): AndroidValueProvider

    fun exposeDeeplinkResolver(): DeepLinkResolver

    fun exposeClipsPlayerController(): ClipsPlayerController

    /**
     * A media3 HttpDataSource.Factory creates the HTTP data sources used to load media.
     */
    fun exposeHttpDataSourceFactory(): HttpDataSource.Factory
    fun exposeOkHttp(): OkHttpClient

    fun exposePreferenceFactory(): PreferenceFactory

    fun exposePagesProvider(): PagesProvider

    /**
     * Counterpart of injectVideoBlocker; the same pairing holds for FavouriteManager,
     * UserStatusManager and DatabaseCleaner.
     */
    fun exposeVideoBlocker(): VideoBlocker

    /**
     * Get Favourite manager
     */
    fun exposeFavouriteManager(): FavouriteManager
    fun exposeUserStatusManager(): UserStatusManager

    /**
     * Get favourite dao
     */
    fun exposeFavouriteDao(): FavouritesDao
    fun exposeRemindersDao(): RemindersDao

    /**
     * Database Cleaner
     */
    fun exposeDatabaseCleaner(): DatabaseCleaner

    fun exposeMyArteRepository(): MyArteRepository
    fun exposeNetworkWatcher(): NetworkWatcher
    fun exposeVideoPositionManager(): VideoPositionManager
    fun exposeGeolocationApi(): GeolocationApi
    fun exposeVideoGeoLocationManager(): VideoGeoLocationManager
    fun exposeDownloadsDao(): DownloadsDao
    fun injectEstatsAnalytics(estatsAnalytics: EstatsAnalytics): EstatsAnalytics
    fun injectXitiAnalytics(xitiAnalytics: XitiAnalytics) : XitiAnalytics
    fun exposeSstDao(): SstDao
    fun exposeLastViewedDao(): LastViewedDao
    /**
     * The share receiver is handed in for injection rather than returned, like the workers.
     */
    fun injectShareBroadcastReceiver(receiver: ShareBroadcastReceiver): ShareBroadcastReceiver
    fun exposePlayerHostProvider(): PlayerHostProvider
    fun exposePlayerRemoteDataSource(): PlayerRemoteDataSource
    /**
     * h_2 and i_2 appear here only as return types; nothing else in this interface refers to them.
     */
    fun exposeBandwidthMeter(): h_2
    fun exposeTrackSelector(): i_2
}
