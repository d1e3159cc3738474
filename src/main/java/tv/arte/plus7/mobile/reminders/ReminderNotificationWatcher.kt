/*
 * Holds an injected reminder repository and notification poster and defines no behaviour of its
 * own.
 */
package tv.arte.plus7.mobile.reminders

import common.ReminderNotificationData
import common.ReminderRepository
import javax.inject.Inject

class ReminderNotificationWatcher @Inject constructor(
    private val reminderRepository: ReminderRepository,
    private val notificationPoster: ReminderNotificationData,
)
