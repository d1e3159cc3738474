/*
 * Renders one teaser of a shorts-styled slider zone inside a card, as the zone's per-item
 * callback. Click tracking and navigation are wrapped into a selection action, and the long-press
 * callback into a state action. Selection comes from the shared `selectedIndex` state, and every
 * clip request is pinned to short clips.
 */
package tv.arte.plus7.mobile.presentation.compose.zone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import teaser.card.TeaserCard
import app.longpress.LongPressContextData
import slider.SliderTeaserItem
import styling.StylingModel
import app.teaser.TeaserNavigationData
import app.teaser.TeaserUiModel
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate.ClipType
import zones.ZoneCallbacks

class SliderZoneComposable(
    private val sliderZone: StylingModel.ShortsStyling,
    private val onTeaserClick: (TeaserNavigationData) -> Unit,
    private val onZoneClick: (LongPressContextData) -> Unit,
    private val selectedIndex: State<Int>
) : ZoneCallbacks {

    @Composable
    override fun Item(
        teaser: TeaserUiModel,
        trackTeaserClick: () -> Unit,
        index: Int,
        loadClip: suspend (String, ClipType) -> PlayerVideoResult
    ) {
        // Keyed on both callbacks and the teaser, so a new action is built only when one of them
        // changes, not on every recomposition.
        val teaserAction = remember(trackTeaserClick, onTeaserClick, teaser) {
            ZoneSelectFourAction(trackTeaserClick, onTeaserClick, teaser)
        }
        val zoneAction = remember(onZoneClick, teaser) {
            ZoneStateNotifier(onZoneClick, teaser)
        }
        TeaserCard(
            null,
            zoneStyle = sliderZone,
            onSelectionAction = teaserAction,
            onStateAction = zoneAction
        ) {
            // Reading `selectedIndex.value` here lets this content recompose when the shared index
            // moves; with index 2 and value 2 this item is selected, and every other item is not.
            val isSelected = index == selectedIndex.value
            // Adapts the two-argument clip loader to the single-argument form the slider item expects
            val clipLoader = remember<suspend (String) -> PlayerVideoResult>(loadClip) {
                { programId -> loadClip(programId, ClipType.SHORT) }
            }
            SliderTeaserItem(
                teaser = teaser,
                styling = sliderZone,
                selected = isSelected,
                loadClip = clipLoader
            )
        }
    }
}
