package mediasession

import androidx.media3.session.MediaController
import app.tracking.PlaybackTracker
import com.google.common.util.concurrent.ListenableFuture
import logging.AppLogger
import tv.arte.plus7.mobile.presentation.playback.MobilePlayerController

/**
 * Runs once the controller of the player service's session has connected ([kind] 1: the phone's
 * player). The manager takes it as its controller and player and listens to it; the player view
 * shows it, its controls reporting to the tracker. A failed connection is logged and changes
 * nothing.
 */
class ControllerConnectedListener(
    private val manager: MobilePlayerController,
    private val future: ListenableFuture<MediaController>,
    private val tracker: PlaybackTracker,
    private val kind: Int,
) : Runnable {
    override fun run() {
        val controller = try {
            future.get()
        } catch (e: Exception) {
            AppLogger.logger.error(e, "Connecting to the player session failed")
            return
        }
        manager.controller = controller
        manager.player = controller
        controller.addListener(manager)
        manager.playerView.player = controller
        manager.playerView.setVideoTrackerOnController(tracker)
    }
}
