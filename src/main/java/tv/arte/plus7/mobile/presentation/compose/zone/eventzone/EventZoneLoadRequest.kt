package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import logging.AppLogger
import app.zone2.ZoneData.EventZoneData

/**
 * Class to request loading of event zone data from the view model.
 *
 * Calling the invoke method of this class will trigger a reload of content for this zone via its view model.
 */
private class EventZoneLoadRequest(
    private val zone: EventZoneData,
    private val viewModel: EventZoneViewModel
) {
    operator fun invoke() {
        AppLogger.debug("Requesting to load content for event zone ${zone.codeString}")

        // The reload is requested only by writing this zone's loadId into the view model's
        // trigger; nothing is fetched here directly.
        viewModel.reloadTrigger.value = zone.loadId
    }
}
