package tv.arte.plus7.leanback.player

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.media.tv.TvContract
import android.os.Bundle
import android.net.Uri
import android.view.KeyEvent
import android.os.Looper
import java.time.Duration
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.media3.common.Player
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.Rule
import org.junit.runner.RunWith
import tv.arte.plus7.leanback.presentation.TvActivities
import tv.arte.plus7.leanback.presentation.composeNodes
import tv.arte.plus7.leanback.presentation.composeTexts
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.R
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.leanback.FragmentHostActivity
import tv.arte.plus7.leanback.MainActivity
import tv.arte.plus7.leanback.PlayerActivityTv
import tv.arte.plus7.leanback.presentation.player.PlayerFragmentTv
import tv.arte.plus7.leanback.service.previewchannels.FakeTvProvider

/**
 * The TV player, started as the app's navigator starts it for a program: it plays the program's
 * stream from the player API (the local stand-in) and keeps the program in the home screen's Watch
 * Next row when left, also when played from the program's page; an age-rated program shows its
 * warning first.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTvTest {

    private lateinit var server: LocalServer
    private lateinit var provider: FakeTvProvider

    @get:Rule
    val activities = TvActivities()

    @Before
    fun setUp() {
        server = LocalServer.start()
        System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        provider = Robolectric.setupContentProvider(FakeTvProvider::class.java, TvContract.AUTHORITY)
        // The language the user chose at the app's first start.
        (RuntimeEnvironment.getApplication() as ArteTvApplication).preferenceFactory.artePreferences.putString("lan.SELECTED_LANGUAGE", "de")
    }

    @After
    fun tearDown() {
        System.clearProperty(EnvironmentHost.PROPERTY)
        server.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            // The player's own thread runs on the clock the main looper advances.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
        fail("nothing arrived in time")
    }

    /** The extras the navigator's playVideo gives the player activity. */
    private fun start(programId: String): Pair<ActivityController<PlayerActivityTv>, PlayerFragmentTv> {
        val extras = Bundle().apply {
            putString("PLAYER_FRAGMENT_PROGRAM_ID", programId)
            putSerializable("PLAYER_FRAGMENT_PLAYER_TYPE", PlayerType.DETAILS)
            putSerializable("FRAGMENT_REQUESTED_EXTRA", RequestableFragmentType.PLAYER_FRAGMENT)
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivityTv::class.java).putExtras(extras)
        val controller = Robolectric.buildActivity(PlayerActivityTv::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as PlayerFragmentTv
        return controller to fragment
    }

    @Test
    fun aProgramPlaysItsStreamAndStaysInWatchNextWhenThePlayerIsLeft() {
        val (controller, fragment) = start("100001-000-A")
        waitFor { fragment.player?.currentMediaItem != null }
        val player = fragment.player!!
        assertEquals("${server.baseUrl}/media/100001-000-A.m3u8", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
        // The player loads the stream's playlists and segments from the stand-in and gets ready.
        waitFor { player.playbackState == Player.STATE_READY }
        assertEquals(20_000L, player.duration)

        controller.pause().stop()
        waitFor { provider.tables["watch_next_program"].orEmpty().isNotEmpty() }
        val entry = provider.tables["watch_next_program"]!!.single()
        assertEquals("Mountains of the North", entry.getAsString("title"))
    }

    @Test
    fun leavingAProgramAlreadyInAFullWatchNextRowKeepsTheOtherEntries() {
        // The app's first start empties the row first.
        val store = (RuntimeEnvironment.getApplication() as ArteTvApplication).preferenceFactory.trackingPreferences.preferences
        waitFor { store.sharedPreferences.getBoolean("WATCH_NEXT_DELETED_KEY", false) }
        val rows = provider.tables.getOrPut("watch_next_program") { mutableListOf() }
        // Five entries, the program played here among them (not first).
        for ((id, title) in listOf("200001-000-A" to "Other 1", "200002-000-A" to "Other 2", "100001-000-A" to "Earlier",
            "200003-000-A" to "Other 3", "200004-000-A" to "Other 4")) {
            provider.insert(TvContract.WatchNextPrograms.CONTENT_URI, android.content.ContentValues().apply {
                put(TvContract.WatchNextPrograms.COLUMN_CONTENT_ID, id)
                put(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, id)
                put(TvContract.WatchNextPrograms.COLUMN_TITLE, title)
            })
        }
        val (controller, fragment) = start("100001-000-A")
        waitFor { fragment.player?.currentMediaItem != null }

        controller.pause().stop()
        waitFor { rows.any { it.getAsString("title") == "Mountains of the North" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        Thread.sleep(500)
        assertEquals(listOf("Other 1", "Other 2", "Mountains of the North", "Other 3", "Other 4"), rows.map { it.getAsString("title") })
    }

    @Test
    fun aProgramPlayedFromItsDetailPageGoesToWatchNextWhenThePlayerStops() {
        // The launcher hands the app a program's link; the app opens the program's page.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, startedByLink("mediaapp://program/100001-000-A")).setup().get()

        // Its play button starts the player.
        button(host, host.getString(R.string.program_button_play)).config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(PlayerActivityTv::class.java.name, started.component!!.className)
        val controller = Robolectric.buildActivity(PlayerActivityTv::class.java, started).setup()
        val fragment = controller.get().supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as PlayerFragmentTv
        waitFor { fragment.player?.currentMediaItem != null }

        controller.pause().stop()
        waitFor { provider.tables["watch_next_program"].orEmpty().isNotEmpty() }
        assertEquals("Mountains of the North", provider.tables["watch_next_program"]!!.single().getAsString("title"))
    }

    /** The button of [host]'s screen that shows [label], once it is shown. */
    private fun button(host: Activity, label: String): SemanticsNode {
        val find = { composeNodes(host.window.decorView).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.children.any { label in composeTexts(it) } } }
        waitFor { find() != null }
        return find()!!
    }

    /** [fragment]'s player gets ready on [media], and its position moves. */
    private fun assertPlays(fragment: PlayerFragmentTv, media: String) {
        waitFor { fragment.player?.playbackState == Player.STATE_READY }
        val player = fragment.player!!
        assertEquals(media, player.currentMediaItem?.localConfiguration?.uri.toString())
        val position = player.currentPosition
        waitFor { player.currentPosition > position }
    }

    /** The activity the app starts when the leanback launcher hands it [link]. */
    private fun startedByLink(link: String): Intent {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        val intent = app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)!!
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse(link))
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var started: Intent? = null
        waitFor { started = started ?: shadowOf(main).nextStartedActivity; started != null }
        return started!!
    }

    @Test
    fun theTrailerLinkPlaysTheTrailer() {
        // The launcher hands the app a program's trailer link; the app starts the player on the trailer's MP4.
        val fragment = Robolectric.buildActivity(PlayerActivityTv::class.java, startedByLink("mediaapp://trailer/100001-000-A")).setup().get()
            .supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as PlayerFragmentTv

        assertPlays(fragment, "${server.baseUrl}/media/100001-000-A-trailer.mp4")
        assertTrue(fragment.requireView().isShown)
    }

    @Test
    fun okOnTheProgramPagesTrailerButtonPlaysTheTrailer() {
        // The launcher hands the app the link of a program that has a trailer; its page offers the trailer.
        val host = Robolectric.buildActivity(FragmentHostActivity::class.java, startedByLink("mediaapp://program/100001-000-A")).setup().get()
        button(host, host.getString(R.string.action__play_trailer)).config[SemanticsActions.RequestFocus].action!!.invoke()
        // OK on the focused button plays the trailer, a program of its own.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) host.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_DPAD_CENTER))
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = Robolectric.buildActivity(PlayerActivityTv::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as PlayerFragmentTv
        assertPlays(fragment, "${server.baseUrl}/media/100001-001-A-trailer.mp4")
    }

    @Test
    fun anAgeRatedProgramShowsItsWarningBeforeItPlays() {
        val (_, fragment) = start("100005-000-A")

        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Not suitable for viewers under 16", shadowOf(dialog).title)
        assertNull(fragment.player?.currentMediaItem)

        // Acknowledged, the warning lets the program play.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { fragment.player?.currentMediaItem != null }
        assertEquals("${server.baseUrl}/media/100005-000-A.m3u8", fragment.player?.currentMediaItem?.localConfiguration?.uri.toString())
    }
}
