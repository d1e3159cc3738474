package tv.arte.plus7.leanback.player

import androidx.activity.compose.setContent
import tv.arte.plus7.leanback.presentation.TvStandIn
import org.junit.Rule
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.media3.ui.PlayerView
import app.di.ApplicationComponent2
import injection.TvComponentImpl
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import tv.arte.plus7.compose.player.ClipPlayerWrapper
import tv.arte.plus7.core.model.result.Result2
import tv.arte.plus7.leanback.ArteTvApplication
import tv.arte.plus7.mobile.PlainHttpToTheStandIn

/**
 * A focused teaser of the TV app loads its clip's player config from the player API (the local
 * stand-in) and plays the config's first stream in its managed player.
 */
@RunWith(RobolectricTestRunner::class)
// The player API asks the stand-in sign-in server for an anonymous token first.
@Config(shadows = [PlainHttpToTheStandIn::class])
class ClipPlayerWrapperTest {

    @get:Rule
    val standIn = TvStandIn()
    private val server get() = standIn.server

    private fun View.playerView(): PlayerView? = when (this) {
        is PlayerView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).playerView() }
        else -> null
    }

    private fun show(hasFocus: Boolean, waitMillis: Long): PlayerView {
        val app = RuntimeEnvironment.getApplication() as ArteTvApplication
        val playerRepository = ApplicationComponent2.createPlayerRepository((app.component() as TvComponentImpl).singletonComponent)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ClipPlayerWrapper(
                teaserClipId = "100001-000-A",
                hasFocus = hasFocus,
                loadVideoConfig = { id ->
                    (playerRepository.getVideoConfigFromUrl("${server.baseUrl}/api/player/v2/config/de/$id") as? Result2.Success)?.data
                },
            ) { Text("teaser") }
        }
        // The clip starts after the focus delay, once its config has arrived.
        val deadline = System.currentTimeMillis() + waitMillis
        var view: PlayerView? = null
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            view = activity.window.decorView.playerView()
            if (view?.player?.currentMediaItem != null) break
            Thread.sleep(50)
        }
        return view!!
    }

    @Test
    fun aFocusedTeaserPlaysTheFirstStreamOfItsClipConfig() {
        val player = show(hasFocus = true, waitMillis = 15_000).player!!

        assertEquals(
            "${server.baseUrl}/media/100001-000-A.m3u8",
            player.currentMediaItem?.localConfiguration?.uri.toString(),
        )
        // Teaser clips play muted.
        assertEquals(0f, player.volume)
    }

    @Test
    fun anUnfocusedTeaserLoadsNoClip() {
        // Each turn advances the looper by 200 ms, so this waits well past the focus delay.
        val player = show(hasFocus = false, waitMillis = 2_000).player!!

        assertNull(player.currentMediaItem)
    }
}
