/*
 * Runs one of two actions when invoked with an input: with mode 0 it sends a custom session
 * command to a MediaController, and with any other mode it forwards a player UI event to a stored
 * callback.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import events.PlayerUiEvent
import tv.arte.plus7.mobile.service.player.PlayerServiceMobile

class ControllerActionInvoker(private val value: Any, private val mode: Int) : (Any) -> Unit {
    @SuppressLint("UnsafeOptInUsageError")
    override fun invoke(input: Any) {
        when (mode) {
            // value must be a PlayerServiceMobile.CustomCommand and input a MediaController; its
            // action becomes the command name, sent with empty arguments and extras.
            0 -> {
                (input as MediaController).sendCustomCommand(
                    SessionCommand(
                        (value as PlayerServiceMobile.CustomCommand)
                            .action,
                        Bundle.EMPTY,
                    ),
                    Bundle.EMPTY,
                )
            }

            else -> {
                (value as ((PlayerUiEvent) -> Unit))(input as PlayerUiEvent)
            }
        }
    }

}
