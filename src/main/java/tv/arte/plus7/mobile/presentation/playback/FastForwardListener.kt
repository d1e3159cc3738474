package tv.arte.plus7.mobile.presentation.playback

import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible

/**
 * Overlay visibility follows the overlay's own hidden and shown events.
 */
internal class FastForwardListener(private val fragment: PlaybackCallbacks) :
    FastForwardOverlay.Listener {
    override fun onHidden() = gone(fragment.fastForwardOverlay)
    override fun onShown() = visible(fragment.fastForwardOverlay)
}
