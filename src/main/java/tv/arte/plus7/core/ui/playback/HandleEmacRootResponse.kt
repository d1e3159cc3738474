/*
 * Processes the EMAC root, always with autoplay turned off.
 */
package tv.arte.plus7.core.ui.playback

import tv.arte.plus7.core.model.emac.EmacRoot

internal suspend fun PlayerViewModel.handleEmacRootResponse(emacRoot: EmacRoot) {
    processEmacRoot(emacRoot = emacRoot, shouldAutoplay = false)
}
