package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone

import app.teaser.TeaserUiModel
import sst.model.SSTControl

/**
 * Click handler for teaser items.
 *
 * Handles teaser clicks by reporting them to the server side tracking.
 */
class TeaserClickHandler(
    private val viewModel: HorizontalPagingZoneViewModel,
) : (TeaserUiModel) -> Unit {

    /**
     * This only reports the click to tracking. It passes null as the third argument and uses the
     * stats held by the view model's tracker.
     */
    override fun invoke(teaser: TeaserUiModel) {
        viewModel.teaserTracker.apply {
            tracker.trackTeaserInteraction(stats, teaser.trackingData, SSTControl(null, null, null))
        }
    }
}
