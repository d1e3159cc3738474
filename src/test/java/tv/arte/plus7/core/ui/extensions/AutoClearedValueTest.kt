package tv.arte.plus7.core.ui.extensions

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoClearedValueTest {

    class LabelFragment : Fragment() {
        val holder = autoCleared<TextView>()
        var label: TextView by holder

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(requireContext()).also { label = it }
    }

    @Test
    fun valueLivesAsLongAsTheFragmentsViewAndReadsThrowAfterwards() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)
        val fragment = LabelFragment()
        activity.supportFragmentManager.beginTransaction().add(container.id, fragment).commitNow()

        assertEquals(fragment.view, fragment.label)

        // Detaching destroys the view but keeps the fragment, so the held view is dropped.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        assertNull(fragment.holder.value)
        try {
            fragment.label
            fail("reading after the view was destroyed must throw")
        } catch (expected: IllegalStateException) {
        }
    }
}
