package callbacks

import androidx.media3.session.MediaController
import tv.arte.plus7.mobile.presentation.playback.MobilePlayerController

/**
 * Runs an action that waited for the player session's controller ([kind] 1: the phone's player),
 * once the connection attempt is done. Without a connected controller the action is dropped.
 */
class ControllerActionListener(
    private val kind: Int,
    private val manager: MobilePlayerController,
    private val action: (MediaController) -> Unit,
) : Runnable {
    override fun run() {
        manager.controller?.let(action)
    }
}
