/*
 * Logs each push notification status change at debug level, together with the value
 * airship.h.h.c() returns, labelled channelId, on the UAirship instance passed to the constructor.
 */
package tv.arte.plus7.mobile.service.gcm

import com.urbanairship.UAirship
import com.urbanairship.push.PushNotificationStatus
import com.urbanairship.push.PushNotificationStatusListener

class NotificationStatusLogger(
    private val airship: UAirship
) : PushNotificationStatusListener {
    override fun onChange(status: PushNotificationStatus) {
        val channelId = airship.h.h.c()
        logging.AppLogger.d("airship notificationStatus changed, channelId = $channelId, newStatus = $status")
    }
}
