/*
 * Builds a RuntimeException naming the zone's class, or a marker when the zone is null, then logs
 * it and reports it to the crash handler.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.groupedzone

import em.Logger
import tv.arte.plus7.core.tracking.crash.CrashHandler
import uo.ZoneModel

internal suspend fun reportInvalidGroupedZone(zone: ZoneModel.Zone?) {
    val crash = RuntimeException("Received Grouped zone of type ${zone?.javaClass ?: "[UNKNOWN - zone was null] "} which cannot be used as a grouped zone")
    Logger.error(crash)
    CrashHandler.reportException(crash)
}
