/*
 * Reacts to a new preview state picked in VideoPreviewSettingsBottomDialog. It first passes the
 * state to that dialog's listener, then saves the state in a coroutine tied to the dialog's view
 * lifecycle, so the save needs the dialog's view to still exist.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.arte.plus7.core.model.video.VideoPreviewState

class PreviewStateObserver(
    private val dialog: VideoPreviewSettingsBottomDialog
) : (VideoPreviewState) -> Unit {
    override fun invoke(newState: VideoPreviewState) {
        dialog.listener?.onStateSelected(newState)
        dialog.viewLifecycleOwner.lifecycleScope.launch {
            dialog.persistPreviewState()
        }
    }
}
