/*
 * Renders one teaser of a portrait-styled zone inside a card, as the zone's per-item callback.
 * Click tracking and navigation are wrapped into a selection action, and the long-press callback
 * into a state action, both handed to the card around a plain `Teaser`. It tracks no selection and
 * loads no clips.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import teaser.card.TeaserCard
import app.longpress.LongPressContextData
import styling.StylingModel
import app.teaser.TeaserNavigationData
import app.teaser.TeaserUiModel
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate.ClipType
import tv.arte.plus7.core.ui.compose.components.teaser.Teaser
import zones.ZoneCallbacks

class TeaserZoneComposable(
    private val zone: StylingModel.PortraitStyling,
    private val onTeaserClick: (TeaserNavigationData) -> Unit,
    private val onZoneClick: (LongPressContextData) -> Unit
) : ZoneCallbacks {

    @Composable
    override fun Item(
        teaser: TeaserUiModel,
        trackTeaserClick: () -> Unit,
        index: Int,
        loadClip: suspend (String, ClipType) -> PlayerVideoResult
    ) {
        // Keyed on both callbacks and the teaser, so the action is rebuilt only when one of them
        // changes.
        val teaserAction = remember(trackTeaserClick, onTeaserClick, teaser) {
            ZoneSelectThreeAction(trackTeaserClick, onTeaserClick, teaser)
        }
        // Rebuilt only when the long-press callback or the teaser changes.
        val zoneAction = remember(onZoneClick, teaser) {
            ZoneStateCallback(
                onZoneClick,
                teaser
            )
        }
        TeaserCard(
            null,
            zoneStyle = zone,
            onSelectionAction = teaserAction,
            onStateAction = zoneAction
        ) {
            Teaser(
                teaser = teaser,
                styling = zone
            )
        }
    }
}
