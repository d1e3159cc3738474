/*
 * Drives WarningDialogs.showWarnings and showAlert on a Robolectric activity and reads dialogs
 * back from ShadowDialog. The play and ignore callbacks only count their calls. The shown set
 * passed in collects the warning codes the user agreed to. Each test therefore checks the two
 * counters, the set and the latest dialog. Dialogs appear through the main looper, so the tests
 * idle it before reading a dialog and again after clicking a button.
 */
package app.dialog2

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import tv.arte.plus7.core.model.player.PlayerAPIErrorCode
import tv.arte.plus7.core.model.player.PlayerConfigWarning
import tv.arte.plus7.core.ui.playback.AgeDialogType
import tv.arte.plus7.core.ui.playback.PlaybackStatus

/** The playback warnings a program carries are shown one by one before it plays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WarningDialogsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Dialogs get an AppCompat theme because the appcompat AlertDialog requires one.
     */
    private val context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)

    private var played = 0
    private var ignored = 0
    /**
     * The lambdas yield the counter's previous value as Any?; only the counts are checked.
     */
    private val play: () -> Any? = { played++ }
    private val ignore: () -> Any? = { ignored++ }

    /**
     * The codes are what the shown set stores; the 18 code is the one that switches the agree
     * button to the 18+ text.
     */
    private val teen = PlayerConfigWarning("WARNING_AGE_RESTRICTION_12", "From 12", "Not for children")
    private val adult = PlayerConfigWarning("WARNING_AGE_RESTRICTION_18", "From 18", "Adults only")

    private fun shownDialog(): AlertDialog {
        // Runs pending main-looper work, so a dialog posted by showWarnings exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    @Test
    fun agreeingToTheOpenWarningMarksItShownAndAsksToPlayAgain() {
        val shown = LinkedHashSet<String>()
        WarningDialogs.showWarnings(context, AgeDialogType.AgeRestriction(listOf(teen, adult)), null, play, ignore, shown)

        val dialog = shownDialog()
        // The message is the teen warning's text, the first in the list, even though the adult
        // warning follows it.
        assertEquals("Not for children", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        // an adult warning among them gives the 18+ agree text
        assertEquals(activity.getString(tv.arte.plus7.R.string.age_dialog_fsk18_warning), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Only the teen code is recorded: agreeing marks the open warning, and play then runs
        // exactly once.
        assertEquals(setOf(teen.code), shown)
        assertEquals(1, played)
        assertEquals(0, ignored)
    }

    @Test
    fun warningsAlreadyShownLetTheProgramPlayWithoutADialog() {
        val before = ShadowDialog.getLatestDialog()
        WarningDialogs.showWarnings(
            context, AgeDialogType.AgeRestriction(listOf(teen)), null, play, ignore, linkedSetOf(teen.code!!),
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, played)
        // Identity check that no new dialog was created, because the teen code was already in the
        // set.
        assertTrue(ShadowDialog.getLatestDialog() === before)
    }

    @Test
    fun anAlertAskedFromAContextWithoutAnActivityIsNotShown() {
        val before = ShadowDialog.getLatestDialog()
        // An application context belongs to no activity, so this alert must not appear.
        WarningDialogs.showAlert(activity.application, "Try again", false)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(ShadowDialog.getLatestDialog() === before)
    }

    @Test
    fun playerErrorWinsOverWarningsAndIgnoringItDoesNotPlay() {
        // A geolocation player error with its own title and text, passed together with a pending
        // teen warning.
        val error = PlaybackStatus.PlayerAPIError(PlayerAPIErrorCode.CODE_GEOLOCATION, "Not available", "Blocked in your country")
        val shown = LinkedHashSet<String>()
        WarningDialogs.showWarnings(context, AgeDialogType.AgeRestriction(listOf(teen)), error, play, ignore, shown)

        val dialog = shownDialog()
        val message = dialog.findViewById<TextView>(android.R.id.message)?.text.toString()
        // The error text opens the message, followed by a blank line; the assertion message prints
        // the whole text if the check fails.
        assertTrue(message, message.startsWith("Blocked in your country\n\n"))
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, ignored)
        assertEquals(0, played)
        // Ignoring the error records no warning as shown, and the dialog is dismissed.
        assertTrue(shown.isEmpty())
        assertFalse(dialog.isShowing)
    }
}
