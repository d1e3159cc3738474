/*
 * Sends broadcasts to the phone app's manifest receivers through Robolectric and checks each
 * receiver's effect: the alarm scheduled after boot, the posted reminder notification, the
 * recorded engage broadcast, the bookmark sync restarted on a locale change and the restriction
 * entries returned to an ordered broadcast. The first four tests send through send(). The
 * restrictions test sends an ordered broadcast with its own final receiver and polls for the
 * answer.
 */
package tv.arte.plus7.mobile

import android.app.Activity
import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.RestrictionEntry
import android.os.Bundle
import androidx.work.WorkManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.di.MobileApplicationComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tv.arte.plus7.mobile.reminders.PrivacyAlarmReceiver
import tv.arte.plus7.resetWorkManager

/**
 * The manifest's receivers get their broadcasts as Android sends them: the first broadcast has
 * the phone component fill the receiver's fields, and the receiver does its work.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class BroadcastReceiversTest : PhoneAppFixture() {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Idling the main looper delivers the queued broadcast, so the checks after send() see the
     * receiver's work.
     */
    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootCompletedSchedulesThePrivacyReminderAgain() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Cleared first, so an alarm already scheduled before the broadcast is not taken for the
        // one the boot broadcast schedules.
        alarms.scheduledAlarms.clear()

        send(Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarm = alarms.nextScheduledAlarm
        assertNotNull("the privacy reminder alarm", alarm)
        // The alarm's PendingIntent is unpacked into the Intent it will fire, which must name the
        // reminder receiver and action.
        val fired = shadowOf(alarm!!.operation).savedIntent
        assertEquals(PrivacyAlarmReceiver::class.java.name, fired.component?.className)
        assertEquals("TYPE_EXPIRATION_PRIVACY_REMINDER", fired.action)
    }

    @Test
    fun privacyAlarmPostsTheReminderNotification() {
        send(Intent(app, PrivacyAlarmReceiver::class.java).setAction("TYPE_EXPIRATION_PRIVACY_REMINDER"))

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The reminder is looked up with no tag and the id 1457.
        assertNotNull("the privacy reminder", notifications.getNotification(null, 1457))
    }

    @Test
    fun engageBroadcastIsRecorded() {
        send(Intent("com.google.android.engage.action.PUBLISH_FEATURED"))

        // The preferences are read through the app's own component, the same graph the receiver
        // uses.
        val component = (app as ArteMobileApplication).generatedComponent() as MobileApplicationComponent
        // Any value above zero passes: the test only shows that something was stored.
        assertTrue(component.preferenceFactoryProvider.get().debugPreferences.preferences
            .getLong("debug.LAST_ENGAGE_BROADCAST") > 0)
    }

    @Test
    fun localeChangeRestartsTheBookmarkSync() {
        // WorkManager keeps its instance in statics that outlive an earlier test's application.
        resetWorkManager(app)

        send(Intent(Intent.ACTION_LOCALE_CHANGED))

        // Unique work is looked up by its name. Exactly one entry is expected, carrying the
        // periodic sync tag.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("MyArteSyncUtil.PERIODIC_BOOKMARK_SYNC").get()
        assertEquals(1, work.size)
        assertTrue(work.single().tags.contains("MyArteSyncUtil.PERIODIC_BOOKMARK_SYNC_TAG"))
    }

    @Test
    fun restrictedProfileSettingsGetTheTwoEntriesWithTheSavedChoices() {
        var entries: List<RestrictionEntry>? = null
        // The saved choices the entries must reflect: the adult-video restriction set to true, the
        // other one absent so it must read false.
        val saved = Bundle().apply { putBoolean("restriction_no_adult_video", true) }
        // Ordered broadcast with a final receiver. The initial code is RESULT_CANCELED, so the
        // final receiver reads the extras only if the app's receiver changed the code to
        // RESULT_OK.
        app.sendOrderedBroadcast(
            Intent(Intent.ACTION_GET_RESTRICTION_ENTRIES).setPackage(app.packageName)
                .putExtra(Intent.EXTRA_RESTRICTIONS_BUNDLE, saved),
            null,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    if (resultCode == Activity.RESULT_OK) {
                        @Suppress("DEPRECATION")
                        entries = getResultExtras(false)?.getParcelableArrayList(Intent.EXTRA_RESTRICTIONS_LIST)
                    }
                }
            },
            null, Activity.RESULT_CANCELED, null, null,
        )
        // The receiver answers from a thread of its own.
        val end = System.currentTimeMillis() + 15_000
        while (entries == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // If the deadline passes with no answer, entries!! fails with a NullPointerException
        // rather than an assertion message.
        val byKey = entries!!.associateBy { it.key }
        assertEquals(setOf("restriction_no_adult_video", "restriction_no_video_with_warning"), byKey.keys)
        assertTrue(byKey.getValue("restriction_no_adult_video").selectedState)
        assertFalse(byKey.getValue("restriction_no_video_with_warning").selectedState)
        // Both entries are checked by key. Only the adult-video entry's type is checked to be
        // boolean.
        assertEquals(RestrictionEntry.TYPE_BOOLEAN, byKey.getValue("restriction_no_adult_video").type)
    }
}
