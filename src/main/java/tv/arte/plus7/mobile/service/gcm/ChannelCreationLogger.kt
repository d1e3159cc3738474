/*
 * Logs each new Airship channel id at debug level when the listener reports its creation.
 */
package tv.arte.plus7.mobile.service.gcm

import com.urbanairship.channel.AirshipChannelListener

class ChannelCreationLogger : AirshipChannelListener {
    override fun onChannelCreated(channelId: String) {
        logging.AppLogger.d("airship channelId created: $channelId")
    }
}
