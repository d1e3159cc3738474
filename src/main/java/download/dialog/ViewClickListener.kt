/*
 * Handles a view click by kind. Kind 0 calls the target's onConfirm, and any other kind closes the
 * playback overlay and brings back the player controls.
 */
package download.dialog

import android.view.View
import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks
import tv.arte.plus7.mobile.presentation.views.offline.DownloadButton

public class ViewClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    public override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val textPosition = DownloadButton.DEFAULT_TEXT_POSITION
                (target as DownloadConfirmListener).onConfirm()
            }
            else -> {
                val playback = target as PlaybackCallbacks
                playback.dismissOverlay()
                val layout = playback.overlayLayout
                if (layout != null) {
                    gone(layout)
                }
                // Passing null removes every pending callback and message from the handler, not
                // just one.
                playback.handler.removeCallbacksAndMessages(null)
                playback.playerViewMobile.showControls()
            }
        }
    }
}
