/*
 * Draws the event teaser image inside a constraint-aware box, passing through the player slot
 * spacing and primary action.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import spacing.PlayerSlot
import tv.arte.plus7.core.model.player.PlayerVideoResult

@Composable
internal fun BoxWithConstraintsScope.EventTeaserBoxContent(
    spacing: PlayerSlot,
    teaser: EventTeaserUiModel,
    onPrimaryAction: suspend (String) -> PlayerVideoResult,
) {
    // maxWidth comes from the enclosing BoxWithConstraints scope, so the image width follows the
    // space available after padding.
    EventTeaserImage(teaser, maxWidth, spacing, null, onPrimaryAction)
}
