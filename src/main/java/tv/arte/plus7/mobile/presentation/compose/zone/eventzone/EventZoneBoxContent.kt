/*
 * Draws the event teaser overlay inside a BoxWithConstraints, so the overlay gets the slot's
 * measured maximum width together with the player slot and the video loader.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import app.player.PlayerSlot
import tv.arte.plus7.core.model.player.PlayerVideoResult

@Composable
internal fun EventZoneBoxContent(
    teaser: EventTeaserUiModel,
    playerSlot: PlayerSlot,
    videoLoader: suspend (programId: String) -> PlayerVideoResult,
) {
    BoxWithConstraints {
        EventTeaserOverlay(
            teaser,
            maxWidth,
            playerSlot,
            null,
            videoLoader
        )
    }
}
