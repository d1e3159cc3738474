/*
 * Stops the given MediaController when invoked as a controller action.
 */
package tv.arte.plus7.mobile.presentation.playback

import androidx.media3.session.MediaController

class StopControllerAction : (MediaController) -> Unit {

    override fun invoke(controller: MediaController) {
        controller.stop()
    }
}
