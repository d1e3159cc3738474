/*
 * Opens ComposeStandardListMenuFragment over a view model state holding two zone entries, then
 * checks that back dismisses it. The test holds the activity-scoped StandardListMenuViewModel and
 * expects the fragment to clear that state on back.
 */
package tv.arte.plus7.compose.overlaydialog.standardlist

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import text.UiText

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ComposeStandardListMenuFragmentTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * generateViewId gives the container a unique id for the fragment transaction to target.
     */
    private val container = FrameLayout(activity).apply { id = View.generateViewId() }
    private val viewModel = ViewModelProvider(activity)[StandardListMenuViewModel::class.java]

    private fun openMenu() {
        // The container must be in the activity's view tree before a fragment is added to it by
        // id.
        activity.setContentView(container)
        // The state is set before the fragment is added, so the menu opens with its two entries
        // and the Zones title.
        viewModel.state.value = StandardListState(
            listOf(StandardListResult(UiText.Label("Zone A"), data = 0), StandardListResult(UiText.Label("Zone B"), data = 1)),
            UiText.Label("Zones"),
        )
        val menu = ComposeStandardListMenuFragment()
        // commitNow adds the fragment synchronously, and the idle that follows lets its UI settle.
        activity.supportFragmentManager.beginTransaction().add(container.id, menu, "MENU").commitNow()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun backClosesTheMenuAndClearsItsState() {
        openMenu()

        // Back goes through the dispatcher, which is the path any back callback the fragment
        // registered will see.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(viewModel.state.value)
        assertNull(activity.supportFragmentManager.findFragmentByTag("MENU"))
        // The container itself is expected to be hidden, not merely emptied.
        assertEquals(View.GONE, container.visibility)
    }
}
