/*
 * Logs a grid zone loading error together with the zone's code, then passes the zone to the
 * caller's error callback.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.gridzone

import logging.AppLogger
import app.zone2.ZoneData

private fun reportZoneError(zone: ZoneData.GridZoneData, onContentLoadingError: (ZoneData) -> Unit) {
    AppLogger.error("Error encountered for grid zone <${zone.codeString}>")
    onContentLoadingError(zone)
}
