/*
 * Seeks the controller to the stored seconds, converted to milliseconds, when invoked.
 */
package tv.arte.plus7.mobile.presentation.playback

import androidx.media3.session.MediaController
import java.util.concurrent.TimeUnit

class SeekRelativeAction(private val seconds: Int) : (MediaController) -> Unit {

    override fun invoke(controller: MediaController) {
        controller.seekTo(TimeUnit.SECONDS.toMillis(seconds.toLong()))
    }
}
