/*
 * Hides the shorts playlist tooltip by storing a false preference and clearing the visible flag.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import kotlinx.coroutines.flow.update
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal fun ShortsViewModel.onTooltipBoxDismissed() {
    preferenceFactory.artePreferences.putBoolean("shorts.SHOW_SHORTS_PLAYLIST_TOOLTIP", false)
    showPlaylistTooltip.update { false }
}
