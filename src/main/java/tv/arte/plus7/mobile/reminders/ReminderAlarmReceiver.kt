/*
 * Receives the expiration-reminder alarm and passes its program and language IDs to the injected
 * RemindersManager. super.onReceive runs before remindersManager is used.
 */
package tv.arte.plus7.mobile.reminders

import android.content.Context
import android.content.Intent
import javax.inject.Inject

import tv.arte.plus7.mobile.persistence.database.marshallers.misc.RemindersManager

import logging.AppLog

import receivers.BaseBroadcastReceiver

class ReminderAlarmReceiver: BaseBroadcastReceiver() {

    companion object {
        const val TYPE_EXPIRATION_REMINDER = "TYPE_EXPIRATION_REMINDER"
        /**
         * Shared with ReminderAlarmManager, so alarms are told apart by their data URI, not by
         * this code.
         */
        const val REQUEST_CODE = 2315
        const val REMINDER_ALARM_PROGRAM_ID = "tv.arte.plus7.REMINDER_ALARM_PROGRAM_ID"
        const val REMINDER_ALARM_LANGUAGE_ID = "tv.arte.plus7.REMINDER_ALARM_LANGUAGE_ID"
    }

    @Inject
    lateinit var remindersManager: RemindersManager

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        AppLog.debug("onReceive: Reminder alarm.")

        intent.extras?.let {
            val programId = it.getString(REMINDER_ALARM_PROGRAM_ID)
            // -1 marks a missing extra, so the check below drops intents that have no language ID
            // or a negative one.
            val languageId = it.getInt(REMINDER_ALARM_LANGUAGE_ID, -1)

            if (programId != null && languageId >= 0) {
                remindersManager.onAlarmReceived(languageId, programId)
            }
        }
    }
}
