/*
 * Builds a plain Activity with Robolectric and calls keepScreenOn through a themed wrapper
 * context. After each call it reads FLAG_KEEP_SCREEN_ON from the activity window's attributes to
 * see whether the screen is kept on.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import android.app.Activity
import android.app.Application
import android.view.ContextThemeWrapper
import android.view.WindowManager
import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeepScreenOnTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Masks out every other window flag, so the value is either FLAG_KEEP_SCREEN_ON or 0; it is
     * re-read on every access.
     */
    private val flags get() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON

    @Test
    fun onlyTheCurrentPageKeepsTheScreenOnWhilePlaying() {
        // A themed wrapper, as composables get it, still leads to the activity's window.
        val context = ContextThemeWrapper(activity, 0)
        val playing = mutableStateOf(true)

        keepScreenOn(isCurrentPage = true, context = context, isPlayingLocal = playing)
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags)

        playing.value = false
        // A page that is not current leaves the flag as it was, even though playback has stopped.
        keepScreenOn(isCurrentPage = false, context = context, isPlayingLocal = playing)
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags)

        keepScreenOn(isCurrentPage = true, context = context, isPlayingLocal = playing)
        // The current page, no longer playing, clears the flag.
        assertEquals(0, flags)
    }
}
