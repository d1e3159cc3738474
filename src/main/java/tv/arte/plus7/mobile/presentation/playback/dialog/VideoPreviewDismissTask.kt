/*
 * Waits 300 ms and then dismisses the preview dialog. Cancelling the calling coroutine during the
 * delay skips the dismissal.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class VideoPreviewDismissTask(
    private val dialog: VideoPreviewSettingsBottomDialog,
) {

    suspend fun run() =
        coroutineScope {
            // Closes the dialog after a short delay
            delay(250L + 50L)
            dialog.dismiss()
        }
}
