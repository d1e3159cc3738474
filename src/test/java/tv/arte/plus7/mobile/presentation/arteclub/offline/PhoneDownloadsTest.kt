package tv.arte.plus7.mobile.presentation.arteclub.offline

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import tv.arte.plus7.mobile.presentation.teaser.TeaserViewImplMobile
import android.net.ConnectivityManager
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import app.di.MobileApplicationComponent
import kotlinx.coroutines.runBlocking
import stream.StreamVariant
import tv.arte.plus7.core.model.player.PlayerConfig
import tv.arte.plus7.core.model.player.PlayerPlaylist
import tv.arte.plus7.core.model.presentation.RequestParamValues
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.mobile.service.offline.ArteVideoDownloadService
import tv.arte.plus7.playback.stream.StreamType
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus
import android.os.Looper
import app.navigation.model.NavigationObject
import org.junit.After
import org.robolectric.android.controller.ServiceController
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LocalServer
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.ComponentInfoFlagsPackageManager
import tv.arte.plus7.mobile.PhoneAppFixture
import tv.arte.plus7.mobile.PlayerServiceBinding
import org.junit.Before
import tv.arte.plus7.mobile.presentation.home.HomeActivityMobile
import tv.arte.plus7.presentation.navigation.NavigationPath
import android.app.Notification
import android.app.NotificationManager
import android.widget.ListView
import android.widget.TextView
import android.net.Uri
import org.junit.Assert.assertEquals
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.playback.DetailsFragment
import tv.arte.plus7.mobile.presentation.playback.PlayerActivity
import tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog
import tv.arte.plus7.mobile.presentation.views.offline.DownloadButton
import tv.arte.plus7.onValidatedWifi

/**
 * Downloads in the phone app as it runs them: the screens start from the navigator's intents, the
 * media comes from the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class PhoneDownloadsTest : PhoneAppFixture() {

    private val programId = "100001-000-A"

    /** Runs the main looper until [done] holds, 20 s at most. */
    private fun awaitMain(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        return done()
    }

    private val app = RuntimeEnvironment.getApplication() as ArteMobileApplication

    /** The home screen as the launcher starts it; its first start resets the club data (downloads table too). */
    private val home by lazy {
        Robolectric.buildActivity(HomeActivityMobile::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName))
            .setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The intent the home screen's navigator starts for [target]. */
    private fun intentFor(target: NavigationObject): Intent {
        home.navigator.navigateTo(target, null, false, null)
        return shadowOf(home).nextStartedActivity
    }

    private var service: ServiceController<ArteVideoDownloadService>? = null

    @Before
    fun bindPlayerService() {
        playerService = PlayerServiceBinding.bind(app)
    }

    /**
     * Media3 keeps one download service helper per class for the whole JVM, holding the first DownloadManager: the
     * service, the helpers, the app's DownloadManager and its cache go away with each test, so the next one starts anew.
     */
    @After
    fun stopService() {
        playerService.destroy()
        service?.destroy()
        DownloadService.clearDownloadManagerHelpers()
        (app.generatedComponent() as MobileApplicationComponent).mediaDownloadManagerProvider.get().release()
        app.getDownloadCache().release()
    }

    /** Runs the download service on the request the manager sent, until the download is complete. */
    private fun runDownloadService(app: ArteMobileApplication) {
        var intent: Intent? = null
        assertTrue("the manager asks the download service for the download", awaitMain {
            intent = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == DownloadService.ACTION_ADD_DOWNLOAD }
            intent != null
        })
        service = Robolectric.buildService(ArteVideoDownloadService::class.java, intent).create().startCommand(0, 1)
        assertTrue(
            "the download completes from the stand-in server",
            awaitMain { runBlocking { app.downloadManager.getDownloadStatus(programId) } == ArteVideoDownloadStatus.DOWNLOAD_COMPLETED },
        )
    }

    /** A completed download of the program, started through the app's manager with the player API's data. */
    private fun downloaded(app: ArteMobileApplication) {
        home
        onValidatedWifi(app)
        val component = app.generatedComponent() as MobileApplicationComponent
        val player = component.createPlayerRemoteDataSource()
        val (config, playlist) = runBlocking {
            (player.getVideoConfig("fr", programId, false) as Result2.Success).data.data as PlayerConfig to
                (player.getPlaylistConfig("fr", programId, null) as Result2.Success).data.data as PlayerPlaylist
        }
        val emacRoot = runBlocking { (component.emacDataFacadeProvider.get().fetchPrograms(programId) as Result2.Success).data }
        val stream = StreamVariant(
            "${server.baseUrl}/media/$programId.m3u8", "VO", "VO", StreamType.HD, 800, RequestParamValues.VideoQuality.SQ,
            "VO", "720p", null, true,
        )
        var accepted: Boolean? = null
        app.downloadManager.startDownloadingProgram(programId, config.attributes.metadata.title, stream, emacRoot, config, playlist) {
            accepted = it
        }
        assertTrue(awaitMain { accepted != null })
        runDownloadService(app)
    }

    /** The offline videos screen as the navigator opens it, with its fragment. */
    private fun offlineScreen(): OfflineVideosFragment {
        val intent = intentFor(NavigationObject(NavigationPath.DOWNLOADS, null))
        val activity = Robolectric.buildActivity(intent.component!!.className.let { Class.forName(it) as Class<Activity> }, intent)
            .setup().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<OfflineVideosFragment>().single()
    }

    /** The program's page as the navigator opens it, once its program and the player's stream have arrived. */
    private fun programPage(): Pair<PlayerActivity, DetailsFragment> {
        val intent = intentFor(NavigationObject(NavigationPath.DETAILS, programId))
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val details = activity.supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as DetailsFragment
        assertTrue(
            "the program and its stream arrive",
            awaitMain { details.playerViewModel.getProgramContent.value?.arteProgram != null && details.playerViewModel.playingStream() != null },
        )
        return activity to details
    }

    /** The user taps the program page's download button and picks the high quality its first download asks for. */
    private fun downloadInHighQuality(activity: PlayerActivity, details: DetailsFragment) {
        // Nothing downloaded yet: the button shows its label, and the user taps it.
        val button = activity.findViewById<DownloadButton>(R.id.detail_footer_download_button)
        val label = activity.getString(ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT.buttonTextResId)
        assertTrue("shown: ${shownTexts(button)}", awaitMain { label in shownTexts(button) })
        touch(button.button)

        // The first download asks for its quality; the choice is kept for the downloads.
        var dialog: QualitySettingsBottomDialog? = null
        assertTrue(awaitMain {
            dialog = details.childFragmentManager.findFragmentByTag("QUALITY_SELECTOR_TAG") as QualitySettingsBottomDialog?
            dialog?.view != null
        })
        val qualities = dialog!!.requireView().findViewById<ListView>(R.id.listView)
        qualities.performItemClick(qualities, VideoResolution.entries.indexOf(VideoResolution.HIGH), 0L)
    }

    @Test
    fun aDownloadStartedFromTheProgramPageInTheChosenQualityCompletesAndIsNotified() {
        home
        onValidatedWifi(app)
        val (activity, details) = programPage()
        downloadInHighQuality(activity, details)
        assertEquals(VideoResolution.HIGH.value, app.preferenceFactory.downloadPreferences.resolution)

        runDownloadService(app)
        assertTrue("the downloads table holds the media's size", runBlocking { app.downloadManager.getTotalDownloadsSize() } > 0L)
        // The "done" notification names the program and opens it in the player.
        val done = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)?.toString() == "Mountains of the North" }
        val open = shadowOf(done.contentIntent).savedIntent
        assertEquals(PlayerActivity::class.java.name, open.component!!.className)
        assertEquals(programId, open.getStringExtra("EXTRA_PROGRAM_ID"))
    }

    /** Without a network, the program page's download is refused, and its message says so. */
    @Test
    fun aDownloadRefusedForWantOfANetworkSaysSo() {
        home
        val (activity, details) = programPage()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        downloadInHighQuality(activity, details)
        val shown = activity.getString(R.string.download_not_possible)
        assertTrue("shown: ${shownTexts(activity.window.decorView)}", awaitMain { shown in shownTexts(activity.window.decorView) })
        assertFalse("Download started" in shownTexts(activity.window.decorView))
    }

    @Test
    fun aDownloadedProgramPlaysOfflineFromWhatWasStoredWithIt() {
        downloaded(app)
        // The device goes offline: no network, and the stand-in servers are out of reach.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val port = java.net.URI(server.baseUrl).port
        server.close()
        try {
            val (activity, details) = programPage()
            assertEquals("Mountains of the North", activity.findViewById<TextView>(R.id.detail_title)!!.text.toString())
            // The player takes the downloaded stream from the stored config, and the download holds its media.
            assertTrue(details.playerViewModel.playerVideoResult!!.isOfflineVideo)
            val stream = details.playerViewModel.playingStream()!!
            assertEquals("http://127.0.0.1:$port/media/$programId.m3u8", stream.url)
            val download = app.downloadManager.getDownloadRequest(Uri.parse(stream.url))!!
            // The player service's ExoPlayer is handed the download's media: the stream keys of what was stored.
            val player = playerService.get().player
            assertTrue(
                "the session's player gets the download",
                awaitMain { player.currentMediaItem?.localConfiguration?.uri == download.uri },
            )
            val media = player.currentMediaItem!!
            assertEquals(programId, media.mediaId)
            assertTrue(download.streamKeys.isNotEmpty())
            assertEquals(download.streamKeys, media.localConfiguration!!.streamKeys)
        } finally {
            server = LocalServer.start(port)
        }
    }

    @Test
    fun aCompletedDownloadShowsInTheOfflineVideosScreenAndIsDeletedThere() {
        downloaded(app)
        val offline = offlineScreen()
        val list = offline.binding.refreshList.list
        assertTrue(
            "the download is listed",
            awaitMain { offline.viewModel.offlineVideos.value?.any { it.programId == programId } == true && list.childCount > 0 },
        )
        // A tap on the row asks for the download's status; a completed one offers its deletion.
        list.getChildAt(0).let { it as? TeaserViewImplMobile ?: (it as ViewGroup).getChildAt(0) }.performClick()
        assertTrue(awaitMain { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The manager asks the download service to remove it; the service runs the request.
        var remove: Intent? = null
        assertTrue(awaitMain {
            remove = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.action == DownloadService.ACTION_REMOVE_DOWNLOAD }
            remove != null
        })
        service!!.withIntent(remove).startCommand(0, 2)
        assertTrue(
            "the download leaves the screen, the downloads table and the media downloads",
            awaitMain {
                offline.viewModel.offlineVideos.value?.none { it.programId == programId } == true &&
                    runBlocking { app.downloadManager.getDownloadStatus(programId) } == ArteVideoDownloadStatus.DOWNLOAD_NOT_EXISTENT &&
                    (app.generatedComponent() as MobileApplicationComponent).mediaDownloadManagerProvider.get()
                        .downloadIndex.getDownload(programId) == null
            },
        )
    }

    /** Two downloads notified one after the other: the first one's notification still opens its own program. */
    @Test
    fun eachDownloadNotificationOpensItsOwnProgram() {
        val service = Robolectric.buildService(ArteVideoDownloadService::class.java).get()
        val opens = listOf(programId, "100002-000-A").map { id ->
            val request = DownloadRequest.Builder(id, Uri.parse("${server.baseUrl}/media/$id.m3u8")).setData(Util.getUtf8Bytes(id)).build()
            ArteVideoDownloadService.DownloadIntents.createPlayerIntent(service, request)!!
        }
        assertEquals(programId, shadowOf(opens[0]).savedIntent.getStringExtra("EXTRA_PROGRAM_ID"))
    }
}
