/*
 * Drives one download from ArteVideoDownloadManager through Media3 into the downloads table, under
 * DownloadTestApplication so that the download service can be injected. The test fetches a player
 * config and playlist from the local server and calls startDownloadingProgram. It then takes the
 * ADD_DOWNLOAD intent the manager started and runs ArteVideoDownloadService with it by hand.
 * Finally it polls the main looper until the row reaches the completed status. The manager listens
 * to the same Media3 DownloadManager that the application hands to the service.
 */
package tv.arte.plus7.mobile.service.offline

import android.content.ComponentName
import android.os.Looper
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import app.db.query.DownloadQueryStreamInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LocalServer
import stream.StreamVariant
import tv.arte.plus7.core.data.util.DatabaseCleaner
import tv.arte.plus7.core.model.emac.EmacRoot
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.playback.stream.StreamType
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import java.io.File
import java.util.concurrent.Executors
import tv.arte.plus7.onValidatedWifi

@RunWith(RobolectricTestRunner::class)
@Config(application = DownloadTestApplication::class)
class ArteVideoDownloadStartTest {

    private val application = RuntimeEnvironment.getApplication() as DownloadTestApplication
    private val component = application.component
    private val server = LocalServer.start()
    /**
     * Its own cache folder, because Media3 allows one SimpleCache per directory at a time.
     */
    private val cache = SimpleCache(File(application.cacheDir, "downloads-e2e"), NoOpCacheEvictor(), component.mediaDatabaseProvider.get())

    @After
    fun close() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
        // Media3 keeps the service helper (with this test's DownloadManager) per class for the whole JVM.
        DownloadService.clearDownloadManagerHelpers()
        // The Media3 manager is released before the cache it writes into, and the database is
        // closed last.
        application.mediaDownloadManager.release()
        cache.release()
        component.arteDatabaseProvider.get().close()
    }

    @Test
    fun aDownloadStartedThroughTheManagerCompletesAndLandsInTheDownloadsTable() = runBlocking {
        // Set before any remote data source below is created, so their requests reach the local
        // server.
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl + "/")
        // The device is on a validated Wi-Fi network, so the downloads' network requirement holds.
        onValidatedWifi(application)

        // The completion notification opens the player above the home screen; both are in the manifest.
        shadowOf(application.packageManager).addActivityIfNotPresent(
            ComponentName(application, "tv.arte.plus7.mobile.presentation.home.HomeActivityMobile"),
        )
        shadowOf(application.packageManager).addActivityIfNotPresent(
            ComponentName(application, "tv.arte.plus7.mobile.presentation.playback.PlayerActivity"),
        )

        // A pool of two threads lets Media3 run downloads off the main thread while the test polls
        // the looper.
        val media = DownloadManager(
            application, component.mediaDatabaseProvider.get(), cache, DefaultHttpDataSource.Factory(),
            Executors.newFixedThreadPool(2),
        )
        // Must be assigned before the service is built, because DownloadTestApplication's injector
        // reads this lateinit field when it injects the service.
        application.mediaDownloadManager = media
        val manager = ArteVideoDownloadManager(
            application,
            component.dispatcherProviderProvider.get(),
            component.downloadDaoProvider.get(),
            DefaultHttpDataSource.Factory(),
            media,
            component.preferenceFactoryProvider.get(),
            component.serverTimeProvider.get(),
            DatabaseCleaner(component.arteDatabaseProvider.get()),
            component.buildConfigProvider.get(),
            component.objectMapperProvider.get(),
        )
        // The manager receives this Media3 manager's download events.
        media.addListener(manager)

        val programId = "100001-000-A"
        val player = component.createPlayerRemoteDataSource()
        // If a call returns anything but Result2.Success, the cast throws and the test fails here.
        val config = (player.getVideoConfig("fr", programId, false) as Result2.Success).data.data as PlayerConfig
        val playlist = (player.getPlaylistConfig("fr", programId, null) as Result2.Success).data.data as PlayerPlaylist
        // A minimal EmacRoot with an empty zone list.
        val emacRoot = component.objectMapperProvider.get()
            .readValue("""{"code":"$programId","language":"fr","zones":[]}""", EmacRoot::class.java)
        // Points at the local server's HLS playlist for this program. The stored row and the
        // Media3 request are both later compared with this same URL.
        val stream = StreamVariant(
            "${server.baseUrl}/media/$programId.m3u8", "VO", "VO", StreamType.HD, 800, RequestParamValues.VideoQuality.SQ,
            "VO", "720p", null, true,
        )

        // The start call reports through a callback, so the answer is kept here and waitFor drains
        // the main looper until it arrives.
        var accepted: Boolean? = null
        manager.startDownloadingProgram(programId, config.attributes.metadata.title, stream, emacRoot, config, playlist) {
            accepted = it
        }
        waitFor { accepted != null }
        assertEquals(true, accepted)

        // The manager asked the download service to add the request; the service runs it.
        val intent = shadowOf(application).nextStartedService
        // nextStartedService is null if the manager started no service, which makes the access to
        // its action fail the test.
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, intent.action)
        val request = intent.getParcelableExtra<DownloadRequest>(DownloadService.KEY_DOWNLOAD_REQUEST)!!
        // Robolectric doesn't run started services by itself. The test builds the service with
        // that intent and calls onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(ArteVideoDownloadService::class.java, intent).create().startCommand(0, 1)

        val dao = component.downloadDaoProvider.get()
        val languageId = manager.resolveLanguageId(null)
        // waitFor takes a plain function, so the suspending DAO call is wrapped in runBlocking.
        // The safe call covers the time before the row exists.
        waitFor {
            (runBlocking { dao.getEntry(programId, languageId) } as DownloadQueryStreamInfo?)?.downloadStatus ==
                ArteVideoDownloadStatus.DOWNLOAD_COMPLETED.statusId
        }
        val entry = dao.getEntry(programId, languageId) as DownloadQueryStreamInfo
        assertEquals(stream.url, entry.streamUrl)
        assertTrue(entry.downloadedAt > 0)
        assertTrue(manager.getTotalDownloadsSize() > 0)
        // The request the service received carries the stream URL as its URI.
        assertEquals(request.uri.toString(), stream.url)
        assertEquals(ArteVideoDownloadStatus.DOWNLOAD_COMPLETED, manager.getDownloadStatus(programId))
    }

    /** Runs the main looper until [done] holds, for at most 20 seconds. */
    private fun waitFor(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done()) {
            // check throws with "timed out", so a stuck download fails the test instead of hanging
            // the run.
            check(System.currentTimeMillis() < until) { "timed out" }
            // Idling the main looper delivers callbacks that Media3 and the manager post to it.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
