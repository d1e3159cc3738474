package tv.arte.plus7.mobile

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import app.di.MobileApplicationComponent
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.LocalServer
import tv.arte.plus7.core.model.environmenttypes.EnvironmentHost
import tv.arte.plus7.mobile.reminders.PrivacyAlarmReceiver

/**
 * The manifest's receivers get their broadcasts as Android sends them: the first broadcast has
 * the phone component fill the receiver's fields, and the receiver does its work.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ComponentInfoFlagsPackageManager::class])
class BroadcastReceiversTest {

    companion object {
        private lateinit var server: LocalServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = LocalServer.start()
            System.setProperty(EnvironmentHost.PROPERTY, server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty(EnvironmentHost.PROPERTY)
            server.close()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun bootCompletedSchedulesThePrivacyReminderAgain() {
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        alarms.scheduledAlarms.clear()

        send(Intent(Intent.ACTION_BOOT_COMPLETED))

        val alarm = alarms.nextScheduledAlarm
        assertNotNull("the privacy reminder alarm", alarm)
        val fired = shadowOf(alarm!!.operation).savedIntent
        assertEquals(PrivacyAlarmReceiver::class.java.name, fired.component?.className)
        assertEquals("TYPE_EXPIRATION_PRIVACY_REMINDER", fired.action)
    }

    @Test
    fun privacyAlarmPostsTheReminderNotification() {
        send(Intent(app, PrivacyAlarmReceiver::class.java).setAction("TYPE_EXPIRATION_PRIVACY_REMINDER"))

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertNotNull("the privacy reminder", notifications.getNotification(null, 1457))
    }

    @Test
    fun engageBroadcastIsRecorded() {
        send(Intent("com.google.android.engage.action.PUBLISH_FEATURED"))

        val component = (app as ArteMobileApplication).generatedComponent() as MobileApplicationComponent
        assertTrue(component.preferenceFactoryProvider.get().debugPreferences.preferences
            .getLong("debug.LAST_ENGAGE_BROADCAST") > 0)
    }
}
