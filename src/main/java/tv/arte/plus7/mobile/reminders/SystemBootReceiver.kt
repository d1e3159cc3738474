/*
 * Calls the injected scheduler's schedulePrivacyReminder once a boot-completed broadcast arrives,
 * so the privacy reminder is set up again after every device restart.
 */
package tv.arte.plus7.mobile.reminders

import android.content.Context
import android.content.Intent
import javax.inject.Inject
import timber.log.Timber
import privacy.BaseBootReceiver

class SystemBootReceiver : BaseBootReceiver() {

    @Inject
    lateinit var privacyAlarmManager: PrivacyReminderScheduler

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Any other action passes through without scheduling anything.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            Timber.d("onReceive: System Boot")
            privacyAlarmManager.schedulePrivacyReminder()
        }
    }
}
