package app.dispatch

import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacZoneModel

/**
 * Tracking data of a content zone, read from the zone as the server sent it.
 */
object ScopeUtils {

    /** The zone at [position] on its page: its code, display template and title. */
    fun createZoneTrackingData(zone: EmacZoneModel, position: Int): ZoneTrackingData =
        ZoneTrackingData(position, zone.codeString, zone.displayOptions?.template, zone.title)

    fun createTrackingData(zone: EmacZoneModel, position: Int): ZoneTrackingData = createZoneTrackingData(zone, position)
}
