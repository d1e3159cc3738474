/*
 * Acts as the click handler for one event teaser, usable anywhere a plain () -> Unit callback is
 * expected.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import app.state.EventZoneState
import app.teaser.TeaserNavigationData
import app.util.NavigationDataMapper
import sst.model.SSTControl

internal class EventTeaserClickAction(
    val viewModel: EventZoneViewModel,
    val item: EventZoneState.Item<EventTeaserUiModel>,
    val onClick: (TeaserNavigationData) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val trackingData = item.teaser.teaserUiModel.trackingData
        val trackingHelper = viewModel.trackingHelper
        // Tracking runs before onClick, so the interaction is reported before any navigation the
        // callback starts.
        trackingHelper.tracker.trackTeaserInteraction(trackingHelper.stats, trackingData, SSTControl(null, null, null))
        val navigationData = NavigationDataMapper.toNavigationData(item.teaser.teaserUiModel)
        onClick(navigationData)
    }
}
