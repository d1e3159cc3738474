/*
 * Checks how ArteVideoDownloadManager reads and deletes download rows, against the component's
 * real database and a Media3 SimpleCache under Robolectric. Rows are written straight through the
 * download DAO and read back through the manager. The tests therefore cover how the manager turns
 * stored rows into statuses, and what its bulk delete leaves in the database.
 */
package tv.arte.plus7.mobile.service.offline

import android.app.Application
import android.os.Looper
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import app.db.query.LocalDownload
import app.db.query.ShortBookmark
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
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArteVideoDownloadManagerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val component = ApplicationComponent2(ApplicationContextModule(application))
    /**
     * Its own cache folder, since Media3 lets only one SimpleCache use a directory at a time;
     * close() releases it.
     */
    private val cache = SimpleCache(
        File(application.cacheDir, "downloads-test"),
        NoOpCacheEvictor(),
        component.mediaDatabaseProvider.get(),
    )

    private val manager = component.downloadManager(application, cache)

    @After
    fun close() {
        cache.release()
        component.arteDatabaseProvider.get().close()
    }

    /**
     * Rows differ only in program id and availability end; the status is always completed.
     */
    private fun completedDownload(programId: String, availableUntil: Long) = LocalDownload(
        programId, manager.resolveLanguageId(null), "", "title", "http://localhost/media/$programId.mp4", "",
        600, "{}", "{}", 0L, "{}", ArteVideoDownloadStatus.DOWNLOAD_COMPLETED.statusId, 0L, 0L, 1000L,
        3, availableUntil, 4, 1, 1, null,
    )

    @Test
    fun aCompletedDownloadPastItsAvailabilityReadsAsExpired() = runBlocking {
        // Availabilities are set relative to the component's server time rather than the wall
        // clock.
        val now = component.serverTimeProvider.get().currentMillis()
        val dao = component.downloadDaoProvider.get()
        dao.insert(completedDownload("EXPIRED-1", now - TimeUnit.HOURS.toMillis(1)))
        // Ten minutes of video still fit before the end of availability one day ahead.
        dao.insert(completedDownload("VALID-1", now + TimeUnit.DAYS.toMillis(1)))

        // A stored completed status is not enough: the row whose availability ended an hour ago
        // reads as expired. An id without any row reads as not existent rather than failing.
        assertEquals(ArteVideoDownloadStatus.DOWNLOAD_EXPIRED, manager.getDownloadStatus("EXPIRED-1"))
        assertEquals(ArteVideoDownloadStatus.DOWNLOAD_COMPLETED, manager.getDownloadStatus("VALID-1"))
        assertEquals(ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT, manager.getDownloadStatus("UNKNOWN-1"))
    }

    @Test
    fun deletingAllDownloadsKeepsTheBookmarks() = runBlocking {
        val now = component.serverTimeProvider.get().currentMillis()
        component.downloadDaoProvider.get().insert(completedDownload("VALID-1", now + TimeUnit.DAYS.toMillis(1)))
        val bookmarks = component.arteDatabaseProvider.get().getBookmarkDao()
        bookmarks.insert(ShortBookmark("SHORT-1", true, now))

        // The call returns before the rows are gone, so the loop below polls for up to ten
        // seconds.
        manager.deleteAllDownloadRecords()

        // the rows are deleted in the background, started from the main thread
        val end = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper so the work posted to it can run, and stops early once
        // the row reads as not existent.
        while (manager.getDownloadStatus("VALID-1") != ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT, manager.getDownloadStatus("VALID-1"))
        // The short bookmark stored beside the download is still there, so the bulk delete reaches
        // only download rows.
        assertEquals(listOf("SHORT-1"), bookmarks.getProgramIds())
    }
}
