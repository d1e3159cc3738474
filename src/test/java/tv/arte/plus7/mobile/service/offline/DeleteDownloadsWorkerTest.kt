package tv.arte.plus7.mobile.service.offline

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.work.Configuration
import androidx.work.ListenableWorker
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
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteDownloadsWorkerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val component = ApplicationComponent2(ApplicationContextModule(application))
    private val cache = SimpleCache(File(application.cacheDir, "downloads-worker"), NoOpCacheEvictor(), component.mediaDatabaseProvider.get())

    private val manager = ArteVideoDownloadManager(
        application,
        component.dispatcherProviderProvider.get(),
        component.downloadDaoProvider.get(),
        DefaultHttpDataSource.Factory(),
        DownloadManager(application, component.mediaDatabaseProvider.get(), cache, DefaultHttpDataSource.Factory(), Executors.newSingleThreadExecutor()),
        component.preferenceFactoryProvider.get(),
        component.serverTimeProvider.get(),
        DatabaseCleaner(component.arteDatabaseProvider.get()),
        component.buildConfigProvider.get(),
        component.objectMapperProvider.get(),
    )

    @After
    fun close() {
        cache.release()
        component.arteDatabaseProvider.get().close()
    }

    @Test
    fun forcedDeletionWorkExpiresTheDownloadAndRemovesItsMedia() = runBlocking {
        // An earlier test of the same run may have set WorkManager up for its own Application.
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            androidx.work.impl.WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        WorkManager.initialize(
            application,
            Configuration.Builder()
                // Work runs in this process, as in the app's main process.
                .setDefaultProcessName(Application.getProcessName())
                .setWorkerFactory(object : WorkerFactory() {
                    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? =
                        if (workerClassName == DeleteDownloadsWorker::class.java.name) DeleteDownloadsWorker(appContext, workerParameters, manager) else null
                })
                .build(),
        )
        val languageId = manager.resolveLanguageId(null)
        val now = component.serverTimeProvider.get().currentMillis()
        val dao = component.downloadDaoProvider.get()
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
        while ((dao.getStatus("EXP-1", languageId) as DownloadQueryStatus).downloadStatus != ArteVideoDownloadStatus.DOWNLOAD_EXPIRED.statusId ||
            workManager.getWorkInfosByTag("ArteVideoDownloadManager.deletionWorkerTag").get().any { !it.state.isFinished }
        ) {
            check(System.currentTimeMillis() < until) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(WorkInfo.State.SUCCEEDED, workManager.getWorkInfosByTag("ArteVideoDownloadManager.deletionWorkerTag").get().single().state)
        // The media goes through the download service, which removes it from the download index.
        val removal = shadowOf(application).nextStartedService
        assertEquals(DownloadService.ACTION_REMOVE_DOWNLOAD, removal.action)
        assertEquals("EXP-1", removal.getStringExtra(DownloadService.KEY_CONTENT_ID))
    }
}
