// Pending: compiles once ReminderAlarmReceiver (needs common.BaseBroadcastReceiver and RemindersManager) is in
// the build; then move it to src/test/java/tv/arte/plus7/mobile/reminders/.
package tv.arte.plus7.mobile.reminders

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import app.di.ApplicationComponent2
import dagger.hilt.android.internal.modules.ApplicationContextModule
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.api.presentation.ReminderDetails

/**
 * Builds ReminderAlarmManager from a component created by hand and reads the alarm it sets from
 * Robolectric's shadow AlarmManager.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReminderAlarmManagerTest {

    private val application: Application = RuntimeEnvironment.getApplication()
    private val component = ApplicationComponent2(ApplicationContextModule(application))
    private val reminders = ReminderAlarmManager(
        component.preferenceFactoryProvider.get(),
        component.serverTimeProvider.get(),
        application,
    )
    /**
     * The shadow exposes nextScheduledAlarm, which is null when nothing has been scheduled.
     */
    private val alarms = shadowOf(application.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    /**
     * Only rightsEnd varies between tests; the other fields are fixed.
     */
    private fun details(rightsEnd: Long) = object : ReminderDetails {
        override val programId = "100-000-A"
        override val title = "t"
        override val subtitle = "s"
        override val imageUrl = ""
        override val durationInSeconds = 60
        override val rightsEnd = rightsEnd
    }

    /**
     * Ten days ahead keeps rightsEnd well past the four-day cut-off. The exact time of day decides
     * whether the morning or the evening case applies.
     */
    private fun inTenDaysAt(hour: Int, minute: Int): DateTime =
        DateTime.now().plusDays(10).withTime(hour, minute, 0, 0)

    @Test
    fun morningRightsEndIsRemindedAtSixPmOfTheDayBeforeThreeDaysEarlier() {
        val rightsEnd = inTenDaysAt(10, 30)
        reminders.scheduleReminder(details(rightsEnd.millis), 2)

        // Rights end on day D+10 at 10:30, so the alarm is set for D+6 at 18:00. Three days
        // earlier is D+7, and since 10:30 comes before 18:00, the reminder moves to the evening of
        // the day before.
        val expected = rightsEnd.minusDays(4).withTime(18, 0, 0, 0).millis
        assertEquals(expected, alarms.nextScheduledAlarm.triggerAtTime)
    }

    @Test
    fun eveningRightsEndIsRemindedAtSixPmOfTheSameDayThreeDaysEarlier() {
        val rightsEnd = inTenDaysAt(21, 15)
        reminders.scheduleReminder(details(rightsEnd.millis), 2)

        // Rights end on day D+10 at 21:15, so the alarm is set for D+7 at 18:00. Since 18:00 comes
        // before the end time, the reminder stays on the same day, three days earlier.
        val expected = rightsEnd.minusDays(3).withTime(18, 0, 0, 0).millis
        assertEquals(expected, alarms.nextScheduledAlarm.triggerAtTime)
    }

    @Test
    fun rightsEndingWithinFourDaysSetNoAlarm() {
        // Three days ahead lies inside the four-day cut-off, so no alarm is set.
        reminders.scheduleReminder(details(DateTime.now().plusDays(3).millis), 2)

        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun switchedOffPopupRemindersSetNoAlarm() {
        // Writes the popup switch straight into the reminders preferences. The test relies on this
        // provider and the one given to the manager reaching the same stored value.
        component.preferenceFactoryProvider.get().remindersPreferences.preferences.putBoolean2("rem.BROADCAST_STATUS", false)
        reminders.scheduleReminder(details(inTenDaysAt(10, 30).millis), 2)

        assertNull(alarms.nextScheduledAlarm)
    }
}
