/*
 * Checks SnackbarManager's shared queue and its current slot using Material snackbars in a
 * Robolectric activity. queue and current are global, so setUp empties both before each test;
 * otherwise a message left over from an earlier test could block the ones here. idle advances the
 * main looper by two seconds, so posted show and dismiss work gets to run.
 */
package snackbar.ui

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.material.snackbar.Snackbar
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SnackbarManagerTest {

    private lateinit var activity: Activity

    @Before
    fun setUp() {
        SnackbarManager.queue.clear()
        SnackbarManager.current = null
        // The activity is driven to resumed, then given a theme and a bare FrameLayout for the
        // snackbars to attach to.
        activity = Robolectric.buildActivity(Activity::class.java).create().start().resume().get()
        // An AppCompat theme sets no snackbar content styles, so Snackbar inflates the design
        // include layout (src/main/res replaces the mtrl include with a placeholder).
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        activity.setContentView(FrameLayout(activity))
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun queuedMessagesAreShownOneAfterTheOther() {
        val first = SnackbarManager.Factory.make(activity, Snackbar.LENGTH_LONG)
        val second = SnackbarManager.Factory.make(activity, Snackbar.LENGTH_LONG)
        // Both messages are shown in order, but the manager lets only the first onto the screen
        // while the second waits in the queue.
        first.show()
        second.show()
        idle()
        // Showing the second message still shows the oldest queued one first.
        assertTrue(first.snackbar.isShownOrQueued)
        assertFalse(second.snackbar.isShownOrQueued)

        // Dismissing the shown message removes it from the queue and lets the next one show.
        first.snackbar.dismiss()
        idle()

        assertFalse(SnackbarManager.queue.contains(first))
        assertTrue(second.snackbar.isShownOrQueued)
    }

    @Test
    fun indefiniteMessageBecomesCurrentAndGoesFirst() {
        val queued = SnackbarManager.Factory.make(activity, Snackbar.LENGTH_SHORT)
        // Just making a LENGTH_INDEFINITE message puts it in current, outside the queue, with no
        // show call needed.
        val indefinite = SnackbarManager.Factory.make(activity, Snackbar.LENGTH_INDEFINITE)

        assertSame(indefinite, SnackbarManager.current)
        assertFalse(SnackbarManager.queue.contains(indefinite))

        // The short message shown afterwards is held back while the indefinite one stays current.
        queued.show()
        idle()

        assertTrue(indefinite.snackbar.isShownOrQueued)
        assertFalse(queued.snackbar.isShownOrQueued)
    }
}
