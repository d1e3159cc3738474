package tv.arte.plus7.mobile.service.gcm

import com.urbanairship.channel.p_2

/**
 * Logs each new channel id as it is reported.
 */
class ChannelCreationLogger : p_2 {
    override fun a(channelId: String) {
        logging.AppLogger.d("airship channelId created: $channelId")
    }
}
