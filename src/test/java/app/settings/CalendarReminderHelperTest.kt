/*
 * Calls CalendarReminderHelper.addToCalendar on a Robolectric AppCompat activity with stub airings
 * and checks three outcomes. When an activity is registered for ACTION_EDIT on the event MIME
 * type, it receives the intent with the title and both times. When none is registered, an alert
 * appears whose OK button has enough contrast and dismisses it. With a zero start, nothing starts
 * and a failure toast appears.
 */
package app.settings

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.provider.CalendarContract
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import tv.arte.plus7.core.model.presentation.CalendarDetails
import tv.arte.plus7.mobile.PhoneAppFixture.Companion.contrastUnder

/** Adding a programme's next airing to the device calendar from the long-press menu. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalendarReminderHelperTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Stub airing in which only start, end and the future flag vary; the title, URL and zero
     * duration are fixed.
     */
    private fun airing(start: Long, end: Long, future: Boolean = true) = object : CalendarDetails {
        override fun hasAiringInTheFuture() = future
        override val nextAiringStart = start
        override val nextAiringEnd = end
        override val durationInSeconds = 0
        override val displayTitle = "Concert"
        override val programUrl: String? = "https://example.org/concert"
    }

    @Test
    fun aCalendarAppReceivesTheEventWithItsTimes() {
        val calendar = ComponentName("org.example.calendar", "org.example.calendar.Edit")
        // Registers a calendar activity with an ACTION_EDIT filter on the event item MIME type, so
        // that intent resolution finds a handler.
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(calendar)
            addIntentFilterForActivity(calendar, IntentFilter(Intent.ACTION_EDIT).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("vnd.android.cursor.item/event")
            })
        }

        // An end of 0 exercises the case with no end time.
        CalendarReminderHelper.addToCalendar(activity, airing(start = 5_000L, end = 0L))

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, started.action)
        assertEquals("Concert", started.getStringExtra(CalendarContract.Events.TITLE))
        // Times are read with -1 as the default, so a missing extra fails the check instead of
        // passing as 0.
        assertEquals(5_000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, -1))
        // No known end: the event ends when it begins.
        assertEquals(5_000L, started.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, -1))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun withoutACalendarAppTheUserIsTold() {
        CalendarReminderHelper.addToCalendar(activity, airing(start = 5_000L, end = 9_000L))

        // No calendar activity is registered in this test, so nothing is started.
        assertNull(shadowOf(activity).nextStartedActivity)
        // Its OK stands out from the dialog drawn behind it, and closes it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val ok = dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        // The assertion message prints the measured contrast when it falls below 3.
        assertTrue("OK stands out: ${contrastUnder(ok)}", contrastUnder(ok) >= 3)
        ok.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun anAiringWithoutAStartTimeFails() {
        // A start of 0 is treated as no start time: nothing is launched, and a toast reports the
        // failure.
        CalendarReminderHelper.addToCalendar(activity, airing(start = 0L, end = 9_000L))

        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Calendar entry failed", ShadowToast.getTextOfLatestToast())
    }
}
