/*
 * Renders two showRadioOption rows in a fresh ComponentActivity and reads them back through
 * Compose semantics rather than through pixels. radios() builds a new activity on every call.
 * Because of this, the second call renders the options as they stand after the click has changed
 * chosen.
 */
package compose

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.leanback.presentation.composeNodes

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsComposablesTest {

    /** Only the chosen option shows selected, and a tap on the button itself chooses its option. */
    @Test
    fun theChosenOptionAloneShowsSelected() {
        var chosen = "A"
        fun radios(): List<SemanticsNode> {
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // chosen is a plain captured var, not Compose state. A click changes it without
            // recomposing anything, and only the next radios() call renders the new choice.
            activity.setContent { Column { listOf("A", "B").forEach { showRadioOption(it, it == chosen) { chosen = it } } } }
            // Idling the main looper lets the composition run before the semantics tree is read.
            shadowOf(Looper.getMainLooper()).idle()
            return composeNodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.RadioButton }
        }
        // Invoking the OnClick action of the last radio, B, does what a tap on that button does.
        // The action is nullable, hence the !!.
        radios().last().config[SemanticsActions.OnClick].action!!.invoke()
        // After the click chosen is B, so A must read as unselected and B as selected.
        assertEquals(listOf(false, true), radios().map { it.config[SemanticsProperties.Selected] })
    }
}
