/*
 * Pulls four values out of a Cast message made of comma separated key=value pairs. When all four
 * are present, it hands the program id and three true/false flags to the cast message handler of
 * the playback callbacks. Any flag value other than "true" counts as false.
 */
package tv.arte.plus7.mobile.presentation.playback

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.CastDevice
import logging.AppLogger

class CastMessageListener(private val playerFragment: PlaybackCallbacks) : Cast.MessageReceivedCallback {

    override fun onMessageReceived(castDevice: CastDevice, namespace: String, message: String) {
        AppLogger.log("maybeStartCastServices: Message received: $message")
        // The message is a comma separated list of key=value pairs
        val programId = message.substringAfter("programId=", "").substringBefore(",", "")
        val live = message.substringAfter("live=", "").substringBefore(",", "")
        val illicoValue = message.substringAfter("illico=", "")
        val illico = illicoValue.substringBefore(",", illicoValue)
        val trailerValue = message.substringAfter("trailer=", "")
        val trailer = trailerValue.substringBefore(",", trailerValue)
        // A message missing any field is logged above and otherwise ignored.
        if (!programId.isBlank() && !live.isBlank() && !illico.isBlank() && trailer.isNotEmpty()) {
            playerFragment.castMessageHandler.onProgramReceived(
                programId,
                live == "true",
                illico == "true",
                trailer == "true"
            )
        }
    }

}
