/*
 * Runs the download migration worker end to end under Robolectric. A local HTTP server answers the
 * program, playlist and geolocation requests. The app component supplies the databases and
 * preferences, and a custom WorkerFactory builds the worker around them. Each worker test stores
 * an outdated download row, sets the preference flag that marks migrations as pending, and runs
 * the worker directly through startWork. It then checks the result, the manager's list of outdated
 * programs and whether the flag was cleared. One test instead checks that the scheduler adds no
 * second request, using a freshly reset WorkManager.
 */
package tv.arte.plus7.mobile.service.offline

import android.app.Application
import android.content.Context
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.db.query.LocalDownload
import app.di.ApplicationComponent2
import app.geolocation.GeolocationApi
import com.google.common.util.concurrent.Futures
import dagger.hilt.android.internal.modules.ApplicationContextModule
import emac.EmacDataFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import standin.LocalServer
import tv.arte.plus7.core.data.repository.videoblocker.GeolocationStorage
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.network.emac.EmacBaseUrl
import tv.arte.plus7.core.network.emac.EmacRemoteDataSource
import tv.arte.plus7.resetWorkManager
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import java.io.File
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** The migration after an app update, as the Application schedules it and WorkManager runs it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArteDownloadMigrationWorkerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Fields initialize in order, so the host property already points at this server when the
     * component below is created; close() clears it again so later tests don't inherit the
     * address.
     */
    private val server = LocalServer.start().also { System.setProperty(EnvironmentHost.PROPERTY, it.baseUrl + "/") }
    private val component = ApplicationComponent2(ApplicationContextModule(application))
    // The app's language, in which the downloads are stored and asked for again.
    private val preferences = component.preferenceFactoryProvider.get().also {
        it.artePreferences.putString("lan.SELECTED_LANGUAGE", "fr")
    }
    /**
     * Media3 allows one SimpleCache per directory at a time, so each test class uses its own
     * folder and close() releases it. NoOpCacheEvictor never drops content by itself.
     */
    private val cache = SimpleCache(File(application.cacheDir, "downloads-migration"), NoOpCacheEvictor(), component.mediaDatabaseProvider.get())

    /**
     * Built with the preferences above rather than the component's default, so the manager and the
     * worker share the selected language.
     */
    private val manager = component.downloadManager(application, cache, preferences)

    /**
     * Returns null for any other class name, which lets WorkManager build those workers itself.
     * The migration worker gets an EMAC facade and a player data source that use the configured
     * host, and a VideoBlocker whose geolocation API calls the local server. It also gets the same
     * preferences and manager the tests inspect.
     */
    private val factory = object : WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
            if (workerClassName != ArteDownloadMigrationWorker::class.java.name) null else ArteDownloadMigrationWorker(
                appContext,
                workerParameters,
                EmacDataFacade(EmacRemoteDataSource(OkHttpClient(), EmacBaseUrl(preferences, component.buildConfigProvider.get()).baseUrl, preferences)),
                VideoBlocker(
                    application, component.serverTimeProvider.get(),
                    Retrofit.Builder().baseUrl(server.baseUrl + "/").build().create(GeolocationApi::class.java),
                    GeolocationStorage(application),
                ),
                preferences,
                manager,
                component.createPlayerRemoteDataSource(),
            )
    }

    /**
     * Undoes what the fields opened: the host property, the server, the cache folder's lock and
     * the database. The next test's fields can then create them anew.
     */
    @After
    fun close() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
        cache.release()
        component.arteDatabaseProvider.get().close()
    }

    /** A download stored by an older app version: every stored part is outdated. */
    private fun storeOldDownload(programId: String) = runBlocking {
        // Times are taken from the component's server time, the same clock the rest of the tests
        // write rows with.
        val now = component.serverTimeProvider.get().currentMillis()
        // The stream URL is the local server's playlist for this program. The row is stored as
        // completed, in the language id the manager resolves when none is given.
        component.downloadDaoProvider.get().insert(
            LocalDownload(
                programId, manager.resolveLanguageId(null), "", "title", "${server.baseUrl}/media/$programId.m3u8", "", 600, "{}", "{}",
                now + TimeUnit.DAYS.toMillis(5), "{}", ArteVideoDownloadStatus.DOWNLOAD_COMPLETED.statusId, now, now, 2048L,
                5, 0L, 3, 0, 0, null,
            ),
        )
    }

    /**
     * Bypasses WorkManager. The parameters carry a fresh id and no input data, single-thread
     * executors, and progress and foreground updaters that complete at once.
     */
    private fun runWorker(): ListenableWorker.Result {
        val params = WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            Executors.newSingleThreadExecutor(), Dispatchers.Default,
            WorkManagerTaskExecutor(Executors.newSingleThreadExecutor()), factory,
            { _, _, _ -> Futures.immediateFuture(null) },
            { _, _, _ -> Futures.immediateFuture(null) },
        )
        // The !! holds because this class name is the one case where the factory doesn't return
        // null. get() blocks until the worker's future resolves.
        return factory.createWorker(application, ArteDownloadMigrationWorker::class.java.name, params)!!.startWork().get()
    }

    /**
     * Reads false when the flag was never written.
     */
    private val migrationNeeded get() = preferences.trackingPreferences.preferences.getBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", false)

    @Test
    fun migrationIsEnqueuedOnceWhileItWaits() {
        // WorkManager keeps its instance in statics that outlive an earlier test's application.
        resetWorkManager(application, Configuration.Builder().setWorkerFactory(factory).build())

        // A single ENQUEUED state in the list below shows that the second call, made while the
        // first request still waits, added no further work under the tag.
        DownloadMigrationScheduler.scheduleMigration(application)
        DownloadMigrationScheduler.scheduleMigration(application)

        val infos = WorkManager.getInstance(application).getWorkInfosByTag("ArteDownloadMigrationUtil.downloadMigrationWorker").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), infos.map { it.state })
    }

    @Test
    fun outdatedDownloadGetsItsProgramConfigAndPlaylistAgain() = runBlocking {
        // A program the local server answers for. After the run, the test expects no outdated
        // download to be left and the pending flag to be cleared.
        storeOldDownload("100001-000-A")
        preferences.trackingPreferences.preferences.putBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", true)

        assertEquals(ListenableWorker.Result.success(), runWorker())

        assertTrue(manager.getOutdatedEmacProgramIds().isEmpty())
        assertFalse(migrationNeeded)
    }

    @Test
    fun programTheServerNoLongerHasKeepsTheMigrationPending() = runBlocking {
        // An id the server has no program for. The worker returns failure, the row is still listed
        // as outdated and the flag stays set.
        storeOldDownload("999999-000-A")
        preferences.trackingPreferences.preferences.putBoolean("update.DOWNLOAD_MIGRATIONS_NEEDED", true)

        assertEquals(ListenableWorker.Result.failure(), runWorker())

        assertEquals(listOf("999999-000-A"), manager.getOutdatedEmacProgramIds().map { it.programId })
        assertTrue(migrationNeeded)
    }
}
