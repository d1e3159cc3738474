/*
 * Places the event teaser in a column so that it takes its weighted share of the leftover height
 * and is inset horizontally by the player slot's padding.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import spacing.PlayerSlot
import tv.arte.plus7.core.model.player.PlayerVideoResult

@Composable
internal fun ColumnScope.EventTeaserLayout(
    teaser: EventTeaserUiModel,
    onPrimaryAction: suspend (String) -> PlayerVideoResult,
    spacing: PlayerSlot,
) {
    // BoxWithConstraints exposes the padded maxWidth that EventTeaserBoxContent uses as the image
    // width.
    BoxWithConstraints(
        modifier = Modifier
            .weight(1f, fill = true)
            .padding(horizontal = spacing.horizontalPadding),
    ) {
        EventTeaserBoxContent(spacing, teaser, onPrimaryAction)
    }
}
