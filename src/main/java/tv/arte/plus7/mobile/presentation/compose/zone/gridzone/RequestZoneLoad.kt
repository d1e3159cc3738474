/*
 * Requests a grid zone's content by writing the zone's load id into the view model's page state,
 * after logging the request.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import logging.AppLogger
import app.zone2.ZoneData

fun requestZoneLoad(
    zone: ZoneData.GridZoneData,
    viewModel: GridZoneViewModel,
) = with(viewModel) {
    AppLogger.info("Requesting to load content for slider zone ${zone.codeString}")
    pageState.value = zone.loadId
}
