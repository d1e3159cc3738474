/*
 * Covers how ArteVideoDownloadManager schedules expiry and deletion work and how
 * DeleteDownloadsWorker carries it out. WorkManager is reset for this test's application, with a
 * factory that builds the worker around the test's manager. Rows go straight into the downloads
 * table. Each test then triggers the manager or enqueues the worker, and polls the stored status
 * and the work infos under the manager's tags. The polling drains the main looper until the
 * expected state appears or a deadline fails the test. The cases are the offline expiry delay, a
 * forced deletion that hands media removal to the download service, and delete-all work without a
 * program id.
 */
package tv.arte.plus7.mobile.service.offline

import android.app.Application
import android.content.Context
import android.os.Looper
import android.net.ConnectivityManager
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadService
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.db.query.DownloadQueryStatus
import app.db.query.LocalDownload
import app.di.ApplicationComponent2
import dagger.hilt.android.internal.modules.ApplicationContextModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.resetWorkManager
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteDownloadsWorkerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val component = ApplicationComponent2(ApplicationContextModule(application))
    /**
     * Its own cache folder, since Media3 allows one SimpleCache per directory at a time.
     */
    private val cache = SimpleCache(File(application.cacheDir, "downloads-worker"), NoOpCacheEvictor(), component.mediaDatabaseProvider.get())

    private val manager = component.downloadManager(application, cache)

    @After
    fun close() {
        cache.release()
        component.arteDatabaseProvider.get().close()
    }

    /** WorkManager as the app sets it up, running its work in this process with the manager's worker. */
    private fun startWorkManager() {
        // An earlier test of the same run may have set WorkManager up for its own Application.
        resetWorkManager(
            application,
            Configuration.Builder()
                // Work runs in this process, as in the app's main process.
                .setDefaultProcessName(Application.getProcessName())
                .setWorkerFactory(object : WorkerFactory() {
                    // Only DeleteDownloadsWorker gets the test's manager; for other class names
                    // this returns null and WorkManager builds them itself.
                    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                        if (workerClassName == DeleteDownloadsWorker::class.java.name) DeleteDownloadsWorker(appContext, workerParameters, manager) else null
                })
                .build(),
        )
    }

    /**
     * availableUntil is written into two of the row's columns, and the size is 2048 bytes.
     */
    private fun completedDownload(programId: String, durationSeconds: Int, availableUntil: Long): LocalDownload {
        val now = component.serverTimeProvider.get().currentMillis()
        return LocalDownload(
            programId, manager.resolveLanguageId(null), "", "title", "http://127.0.0.1/media/$programId.m3u8", "", durationSeconds,
            "{}", "{}", availableUntil, "{}", ArteVideoDownloadStatus.DOWNLOAD_COMPLETED.statusId, now, now, 2048L, 3, availableUntil, 4, 1, 1, null,
        )
    }

    /**
     * The cast fails when the row is gone, so this is only for rows the test keeps.
     */
    private fun storedStatus(programId: String): Int = runBlocking {
        (component.downloadDaoProvider.get().getStatus(programId, manager.resolveLanguageId(null)) as DownloadQueryStatus).downloadStatus
    }

    @Test
    fun offlineADownloadExpiresWhenItsAvailabilityEndsButAtMostSeventyTwoHoursMinusItsDurationAhead() = runBlocking {
        startWorkManager()
        // No network: the availability can't be renewed, so the expiry is scheduled from what is stored.
        shadowOf(application.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val now = component.serverTimeProvider.get().currentMillis()
        val dao = component.downloadDaoProvider.get()
        // ENDED-1's availability ended an hour ago. LONG-1's lasts ten more days and holds 3600
        // seconds, one hour, of video.
        dao.insert(completedDownload("ENDED-1", 600, now - TimeUnit.HOURS.toMillis(1)))
        dao.insert(completedDownload("LONG-1", 3600, now + TimeUnit.DAYS.toMillis(10)))

        manager.checkNetworkAndUpdateAvailability("ENDED-1", false)
        manager.checkNetworkAndUpdateAvailability("LONG-1", false)

        val workManager = WorkManager.getInstance(application)
        val expirations = { workManager.getWorkInfosByTag("ArteVideoDownloadManager.expirationWorkerTag").get() }
        val until = System.currentTimeMillis() + 15_000
        // Polls until ENDED-1 is stored as expired and at least two expiration work items exist
        // under the tag, one per download.
        while (storedStatus("ENDED-1") != ArteVideoDownloadStatus.DOWNLOAD_EXPIRED.statusId || expirations().size < 2) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The ended one expires at once, its media kept; the other waits 72 h minus its hour of video, not ten days.
        assertEquals(null, shadowOf(application).nextStartedService)
        // single() fails unless exactly one expiration is still pending.
        val waiting = expirations().single { !it.state.isFinished }
        // Worked number: the 72-hour cap minus LONG-1's one hour of video is 71 h, or 255,600,000
        // ms. Ten days of availability would be far later, so the cap decides. The 5-second
        // tolerance covers time passing between scheduling and reading.
        assertEquals(TimeUnit.HOURS.toMillis(71).toDouble(), waiting.initialDelayMillis.toDouble(), 5_000.0)
        assertEquals(ArteVideoDownloadStatus.DOWNLOAD_COMPLETED.statusId, storedStatus("LONG-1"))
    }

    @Test
    fun forcedDeletionWorkExpiresTheDownloadAndRemovesItsMedia() = runBlocking {
        startWorkManager()
        val languageId = manager.resolveLanguageId(null)
        val now = component.serverTimeProvider.get().currentMillis()
        val dao = component.downloadDaoProvider.get()
        // The row is completed, with availability a day ahead. Its expiry therefore comes only
        // from the forced deletion with zero delay below, which passes the language id as a
        // string.
        dao.insert(
            LocalDownload(
                "EXP-1", languageId, "", "title", "http://127.0.0.1/media/EXP-1.m3u8", "", 600, "{}", "{}",
                now + TimeUnit.DAYS.toMillis(1), "{}", ArteVideoDownloadStatus.DOWNLOAD_COMPLETED.statusId, now, now, 2048L,
                3, 0L, 4, 1, 1, null,
            ),
        )

        // A download whose availability ran out is deleted at once.
        manager.scheduleDeletionWork(0L, "EXP-1", languageId.toString(), true)

        val workManager = WorkManager.getInstance(application)
        val until = System.currentTimeMillis() + 20_000
        // Ends only when the row reads expired and every deletion work under the tag has finished.
        while ((dao.getStatus("EXP-1", languageId) as DownloadQueryStatus).downloadStatus != ArteVideoDownloadStatus.DOWNLOAD_EXPIRED.statusId ||
            workManager.getWorkInfosByTag("ArteVideoDownloadManager.deletionWorkerTag").get().any { !it.state.isFinished }
        ) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // single() also proves that exactly one deletion work was enqueued.
        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosByTag("ArteVideoDownloadManager.deletionWorkerTag").get().single().state)
        // The media goes through the download service, which removes it from the download index.
        val removal = shadowOf(application).nextStartedService
        // The removal intent is keyed by the program id as Media3's content id.
        assertEquals(DownloadService.ACTION_REMOVE_DOWNLOAD, removal.action)
        assertEquals("EXP-1", removal.getStringExtra(DownloadService.KEY_CONTENT_ID))
    }

    @Test
    fun deleteAllWorkRemovesTheRecordsOfDownloadsUnderHalfAMegabyte() = runBlocking {
        startWorkManager()
        val now = component.serverTimeProvider.get().currentMillis()
        val dao = component.downloadDaoProvider.get()
        // A completed download of 2 KB.
        dao.insert(completedDownload("SMALL-1", 600, now + TimeUnit.DAYS.toMillis(1)))

        // The delete-all work, as the storage switch enqueues it: without a program id.
        val work = OneTimeWorkRequest.Builder(DeleteDownloadsWorker::class.java).build()
        val workManager = WorkManager.getInstance(application)
        // No input data is set, so the worker sees no program id.
        workManager.enqueue(work)
        val until = System.currentTimeMillis() + 20_000
        // Done only when the work has finished and the record is gone; getStatus returns null once
        // the row is deleted.
        while (workManager.getWorkInfoById(work.id).get()?.state?.isFinished != true ||
            dao.getStatus("SMALL-1", manager.resolveLanguageId(null)) != null
        ) {
            check(System.currentTimeMillis() < until) { "the download's record is still stored" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
