/*
 * Schedules and cancels a one-shot wake-up broadcast to ReminderAlarmReceiver before a programme's
 * rights end. scheduleReminder checks the popup preference and the reminder window, gets a
 * PendingIntent from buildReminderIntent and computes an 18:00 trigger time.
 * cancelExpirationReminder rebuilds an intent with the same receiver, action, data URI and request
 * code. PendingIntent matching compares those parts and ignores extras, so both methods must keep
 * them identical.
 */
package tv.arte.plus7.mobile.reminders

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import org.joda.time.DateTime

import tv.arte.plus7.api.presentation.ReminderDetails
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.presentation.reminders.ReminderUtils
import tv.arte.plus7.core.common.servertime.ServerTimeProvider

import logging.AppLog

class ReminderAlarmManager(
    private val preferenceFactory: PreferenceFactory,
    private val serverTimeProvider: ServerTimeProvider,
    private val context: Context,
) {

    /**
     * The cast is safe, so when the service is unavailable, scheduling and cancelling both
     * silently do nothing.
     */
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager

    /**
     * Does nothing when the popup switch is off or isWithinReminderWindowStrict refuses the rights end;
     * nothing earlier is cancelled.
     */
    fun scheduleReminder(reminder: ReminderDetails, languageId: Int?) {
        val remindersPreferences = preferenceFactory.remindersPreferences
        // Defaults to true, so popups stay on unless the key was stored as false.
        val popupReminderEnabled = remindersPreferences.preferences.getBoolean("rem.BROADCAST_STATUS", true)

        if (popupReminderEnabled && ReminderUtils.isWithinReminderWindowStrict(reminder.rightsEnd, serverTimeProvider.currentMillis())) {
            try {
                val reminderPendingIntent = buildReminderIntent(reminder, languageId)
                // DateTime(long) uses the device's default time zone, so the 18:00 computed below
                // is local time.
                val scheduleTo = DateTime(reminder.rightsEnd).minusDays(3)

                val dateTimeAtDayOfRightsExpiration = scheduleTo.toLocalTime()

                // Moves the trigger back to the latest 18:00 hour at or before scheduleTo
                val triggerAt = dateTimeAtDayOfRightsExpiration.let {
                    // Examples: 10:25 goes back 16 h to 18:25 the day before, then back 25 min to
                    // 18:00. 21:40 goes back 3 h and 40 min to 18:00 the same day. Seconds and
                    // milliseconds are kept.
                    val cursorMilliseconds = when (it.hourOfDay) {
                        18 -> 0L
                        in 0 until 18 -> it.hourOfDay * 3600000L + 6 * 3600000L
                        else -> (it.hourOfDay - 18) * 3600000L
                    }
                    scheduleTo.millis - cursorMilliseconds - it.minuteOfHour * 60000L
                }

                if (reminderPendingIntent != null) {
                    // The alarm fires even when the device is idle. A null intent leaves no alarm
                    // set.
                    alarmManager?.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, reminderPendingIntent)
                }
            } catch (exception: Exception) {
                // Any failure is only logged, with no exception detail, and no alarm is set.
                AppLog.e("Error while setting the alarm.")
            }
        }
    }

    fun cancelExpirationReminder(programId: String, languageId: Int?) {
        val receiverIntent = Intent(context, ReminderAlarmReceiver::class.java)
        receiverIntent.action = ReminderAlarmReceiver.TYPE_EXPIRATION_REMINDER
        // The null fallback matches buildReminderIntent, so this URI equals the scheduled one and
        // the cancel finds that alarm.
        receiverIntent.data = Uri.parse("arte://$programId?lang=${languageId ?: preferenceFactory.languagePreferences.getLanguage().languageId}")
        val alarmIntent = PendingIntent.getBroadcast(context, ReminderAlarmReceiver.REQUEST_CODE, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        alarmManager?.cancel(alarmIntent)
    }

    private fun buildReminderIntent(reminderDetails: ReminderDetails, languageId: Int?): PendingIntent? {
        val languageId = languageId ?: preferenceFactory.languagePreferences.getLanguage().languageId
        val receiverIntent = Intent(context, ReminderAlarmReceiver::class.java)
        receiverIntent.action = ReminderAlarmReceiver.TYPE_EXPIRATION_REMINDER
        receiverIntent.data = Uri.parse("arte://${reminderDetails.programId}?lang=$languageId")
        receiverIntent.putExtra(
            ReminderAlarmReceiver.REMINDER_ALARM_PROGRAM_ID,
            reminderDetails.programId
        )
        receiverIntent.putExtra(
            ReminderAlarmReceiver.REMINDER_ALARM_LANGUAGE_ID,
            languageId
        )

        return PendingIntent.getBroadcast(
            context,
            ReminderAlarmReceiver.REQUEST_CODE,
            receiverIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
