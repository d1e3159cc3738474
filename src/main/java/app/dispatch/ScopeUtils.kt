package app.dispatch

import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacZoneModel

/** Tracking facts of content-API zones. */
object ScopeUtils {
    /** The tracking data of a zone shown at the given position of its page. */
    @JvmStatic
    fun createTrackingData(zone: EmacZoneModel, position: Int): ZoneTrackingData =
        ZoneTrackingData(position, zone.codeString, zone.displayOptions?.template, zone.title)
}
