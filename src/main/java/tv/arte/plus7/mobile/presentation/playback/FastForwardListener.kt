package tv.arte.plus7.mobile.presentation.playback

import tv.arte.plus7.core.ui.extensions.gone
import tv.arte.plus7.core.ui.extensions.visible

/**
 * Overlay visibility follows the overlay's own seconds animation: shown when it starts, gone when it ends.
 */
internal class FastForwardListener(private val fragment: PlaybackCallbacks) :
    FastForwardOverlay.AnimationListener {
    override fun onAnimationEnd() = fragment.fastForwardOverlay.gone()
    override fun onAnimationStart() = fragment.fastForwardOverlay.visible()
}
