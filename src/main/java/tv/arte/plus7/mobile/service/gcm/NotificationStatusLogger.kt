package tv.arte.plus7.mobile.service.gcm

import com.urbanairship.UAirship
import com.urbanairship.push.t_2
import com.urbanairship.push.u_2

/**
 * Reads the channel id when each status change arrives instead of caching it.
 */
class NotificationStatusLogger(
    private val airship: UAirship
) : u_2 {
    override fun a(status: t_2) {
        val channelId = airship.h.h.c()
        logging.AppLogger.d("airship notificationStatus changed, channelId = $channelId, newStatus = $status")
    }
}
