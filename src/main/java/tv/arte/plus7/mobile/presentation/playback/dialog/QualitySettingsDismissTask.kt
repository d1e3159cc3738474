/*
 * Waits 500 ms and then dismisses the quality dialog. Cancelling the calling coroutine during the
 * delay skips the dismissal.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

class QualitySettingsDismissTask(
    private val dialog: QualitySettingsBottomDialog,
) {

    suspend fun run() =
        coroutineScope {
            // Closes the dialog after a short delay
            delay(250L + 250L)
            dialog.dismiss()
        }
}
