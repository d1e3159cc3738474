package tv.arte.plus7.mobile.presentation.compose.zone

import logging.AppLogger
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.tracking.crash.CrashHandler
import app.zone2.ZoneData

/**
 * Logs an error and sends a crash report when a zone's click action fails
 * because the ArteActivity could not be found for navigation.
 *
 * @param zone The zone that was clicked.
 * @param stats The tracking data associated with the click.
 */
fun trackZoneClickFailure(zone: ZoneData, stats: Stats?) {
    val exception = IllegalStateException("ClickNavigation from Compose Zone failed because ArteActivity was null")
    // Logged only as a warning, then still recorded as a crash report below.
    AppLogger.warn(exception)

    // The server-side tracking entry is added only when both stats and its serverSideTracking are
    // non-null. The zone code and tracking data are always present.
    val keyValuePairs = mutableMapOf<String, String>().apply {
        stats?.serverSideTracking?.let {
            put("_sstStats", it.toString())
        }
        put("_zoneCode", zone.codeString)
        put("_zoneTrackingData", zone.zoneTrackingData.toString())
    }.map { it.key to it.value }.toTypedArray()

    // The map is turned into key–value pairs because this call takes them spread as varargs.
    CrashHandler.recordExceptionWithExtras(exception, *keyValuePairs)
}
