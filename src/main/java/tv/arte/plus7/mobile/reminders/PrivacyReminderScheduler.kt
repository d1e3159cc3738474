/*
 * Schedules a broadcast to PrivacyAlarmReceiver, with action TYPE_EXPIRATION_PRIVACY_REMINDER, at
 * the time stored in the privacy preferences.
 */
package tv.arte.plus7.mobile.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import app.di.InjectableApplication
import logging.AppLogger
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * Schedules the alarm that reminds about the expiring privacy settings.
 */
class PrivacyReminderScheduler(
    val context: InjectableApplication,
    val preferenceFactory: PreferenceFactory
) {
    /**
     * Null when the service is missing or is not an AlarmManager; scheduling then does nothing.
     */
    val alarmManager: AlarmManager? = context.getSystemService("alarm") as? AlarmManager

    fun schedulePrivacyReminder() {
        try {
            // The receiver, action and request code are the same on every call and the flags
            // update the current intent, so a new call replaces the earlier alarm instead of
            // adding another.
            val intent = Intent(context, PrivacyAlarmReceiver::class.java)
            intent.action = "TYPE_EXPIRATION_PRIVACY_REMINDER"
            // FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE
            val pendingIntent = PendingIntent.getBroadcast(context, 2315, intent, 201326592)
            val reminderTime: Long = preferenceFactory.privacyPreferences.reminderTime()
            if (pendingIntent != null && alarmManager != null) {
                // setAndAllowWhileIdle lets the alarm fire even while the device is idle.
                alarmManager.setAndAllowWhileIdle(0, reminderTime, pendingIntent)
            }
        } catch (e: Exception) {
            // An Exception from building the intent, reading the time or scheduling is logged
            // without details and not rethrown.
            AppLogger.logger.e("Error while setting the alarm.")
        }
    }
}
