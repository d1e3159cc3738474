/*
 * Maps a worker class name to a constructed worker, passing each worker the dependencies its
 * constructor takes. Plain fields are held from construction and shared by every worker that uses
 * them. Provider fields are resolved with get() only inside the branch that builds their worker.
 * So a tracking or feature flag worker, or an unknown name, resolves no provider at all. Each
 * branch passes the context and parameters WorkManager supplies as the first two arguments.
 */
package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import api.FeatureFlagApi
import app.tracking2.TrackingApi
import app.auth.AuthManager
import com.fasterxml.jackson.databind.ObjectMapper
import emac.EmacDataFacade
import javax.inject.Provider
import tv.arte.plus7.core.common.coroutine.DispatcherProvider
import tv.arte.plus7.core.common.servertime.ServerTimeProvider
import playback.FireTvPlaybackReporter
import tv.arte.plus7.core.data.repository.favourite.FavouriteManager
import tv.arte.plus7.core.data.repository.favourite.FavouriteRepository
import tv.arte.plus7.core.data.repository.featureflag.FeatureFlagWorker
import tv.arte.plus7.core.data.repository.myarte.MyArteRepository
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.data.repository.videoposition.VideoPositionManager
import tv.arte.plus7.core.data.repository.ssoaccount.SsoAccountManager
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.data.util.TrackingWorker
import tv.arte.plus7.core.data.util.myarte.MyArteSyncWorker
import tv.arte.plus7.core.data.util.myarte.MyBookmarksSyncWorker
import tv.arte.plus7.core.tracking.airship.AirshipSDK
import tv.arte.plus7.core.database.dao.SstRequestDao
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.widget.workers.ContinueWatchingWidgetWorker
import tv.arte.plus7.mobile.widget.workers.HighlightsWidgetWorker
import tv.arte.plus7.mobile.widget.workers.LiveWidgetWorker
import tv.arte.plus7.mobile.widget.workers.MyArteWidgetWorker

/**
 * Creates the app's workers with their constructor arguments. WorkManager gets it through the
 * Application's Configuration. For a class it does not know it returns null, so WorkManager falls
 * back to its default reflection factory. The home-screen widgets' refresh workers and the account
 * sync workers (favourites, last viewed, bookmarked shorts) get their arguments from their providers
 * only when such a worker is created.
 */
class AppWorkerFactory(
    private val sstRequestDao: SstRequestDao,
    private val trackingApi: TrackingApi,
    private val objectMapper: ObjectMapper,
    private val preferenceFactory: PreferenceFactory,
    private val featureFlagApi: FeatureFlagApi,
    private val serverTimeProvider: ServerTimeProvider,
    private val emacDataFacade: Provider<EmacDataFacade>,
    private val videoBlocker: Provider<VideoBlocker>,
    private val dispatcherProvider: Provider<DispatcherProvider>,
    private val videoPositionManager: Provider<VideoPositionManager>,
    private val myArteRepository: Provider<MyArteRepository>,
    private val authManager: Provider<AuthManager>,
    private val favouriteManager: Provider<FavouriteManager>,
    private val favouriteRepository: Provider<FavouriteRepository>,
    private val databaseCleaner: Provider<DatabaseCleaner>,
    private val fireTvPlaybackReporter: Provider<FireTvPlaybackReporter>,
    private val airshipSdk: Provider<AirshipSDK>,
    private val ssoAccountManager: Provider<SsoAccountManager>,
) : WorkerFactory() {

    /**
     * Names are matched against java.lang.Class.name, the fully qualified class name, so a worker
     * enqueued under a class name that no longer matches any branch falls through to else.
     */
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? = when (workerClassName) {
        // Tracking and feature flag workers take only eagerly held arguments, so no Provider is
        // resolved for them.
        TrackingWorker::class.java.name ->
            TrackingWorker(appContext, workerParameters, sstRequestDao, trackingApi, objectMapper)

        FeatureFlagWorker::class.java.name ->
            FeatureFlagWorker(appContext, workerParameters, preferenceFactory, featureFlagApi, serverTimeProvider)

        // get() runs on every creation of this worker; whether it yields a fresh or a shared
        // instance depends on how each provider is bound.
        HighlightsWidgetWorker::class.java.name ->
            HighlightsWidgetWorker(
                appContext, workerParameters, emacDataFacade.get(), videoBlocker.get(), preferenceFactory,
                dispatcherProvider.get(), videoPositionManager.get(),
            )

        // The live widget also takes the server time provider, which the highlights widget does
        // not.
        LiveWidgetWorker::class.java.name ->
            LiveWidgetWorker(
                appContext, workerParameters, emacDataFacade.get(), serverTimeProvider, videoBlocker.get(),
                preferenceFactory, dispatcherProvider.get(), videoPositionManager.get(),
            )

        // Both this widget and the continue-watching widget read the MyArte repository; only this
        // one also needs the auth manager.
        MyArteWidgetWorker::class.java.name ->
            MyArteWidgetWorker(
                appContext, workerParameters, myArteRepository.get(), authManager.get(), preferenceFactory,
                dispatcherProvider.get(), videoPositionManager.get(),
            )

        ContinueWatchingWidgetWorker::class.java.name ->
            ContinueWatchingWidgetWorker(
                appContext, workerParameters, myArteRepository.get(), preferenceFactory,
                dispatcherProvider.get(), videoPositionManager.get(),
            )

        // This branch resolves eight providers, more than any other branch: the auth manager,
        // MyArte repository, favourite manager, video position manager, database cleaner, playback
        // reporter, Airship SDK and SSO account manager.
        MyArteSyncWorker::class.java.name ->
            MyArteSyncWorker(
                appContext, workerParameters, preferenceFactory, authManager.get(), myArteRepository.get(),
                favouriteManager.get(), videoPositionManager.get(), databaseCleaner.get(), fireTvPlaybackReporter.get(),
                airshipSdk.get(), ssoAccountManager.get(),
            )

        // The bookmarks sync worker gets the favourite repository, not the favourite manager that
        // the MyArte sync worker receives.
        MyBookmarksSyncWorker::class.java.name ->
            MyBookmarksSyncWorker(
                appContext, workerParameters, authManager.get(), favouriteRepository.get(), myArteRepository.get(),
                dispatcherProvider.get(),
            )

        else -> null
    }
}
