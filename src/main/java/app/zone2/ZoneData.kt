/*
 * A sealed set of the three zone kinds that the mapper produces, each holding a code string, a
 * content URL and tracking data. The base class adds a zoneType label: the string form of the item
 * type for horizontal zones, and fixed labels for event and grid zones.
 */
package app.zone2

import androidx.compose.ui.graphics.Color
import kotlin.random.Random
import tracking.ZoneTrackingData
import tv.arte.plus7.core.ui.model.zone.EventZoneType
import tv.arte.plus7.core.ui.model.zone.PagingZoneItemType

/**
 * codeString and zoneTrackingData are open so the data classes can redeclare them as constructor
 * properties; the event variant narrows the tracking data to non-null.
 */
sealed class ZoneData(open val codeString: String, val zoneType: String, open val zoneTrackingData: ZoneTrackingData?) {
    /**
     * loadId defaults to a new random Int on each construction. Because it takes part in
     * data-class equality, two zones built from the same input compare unequal, while copy keeps
     * the old loadId unless a new one is passed.
     */
    data class HorizontalPagingZoneData(
        override val codeString: String,
        val contentUrl: String,
        val title: String?,
        val subtitle: String?,
        val titleColor: Color,
        val titleLeadingIcon: Int?,
        val showZoneTitle: Boolean,
        val itemType: PagingZoneItemType,
        val backgroundColor: Color,
        val deeplink: String?,
        val loadId: Int = Random.nextInt(),
        override val zoneTrackingData: ZoneTrackingData?,
    ) : ZoneData(codeString, itemType.toString(), zoneTrackingData)

    /**
     * Event zones carry no title fields; their layout side comes from eventZoneType.
     */
    data class EventZoneData(
        override val codeString: String,
        val contentUrl: String,
        override val zoneTrackingData: ZoneTrackingData,
        val loadId: Int = Random.nextInt(),
        val eventZoneType: EventZoneType,
    ) : ZoneData(codeString, "EventZone", zoneTrackingData)

    /**
     * Grid zones carry titles and a deeplink but no colors or item type.
     */
    data class GridZoneData(
        override val codeString: String,
        val contentUrl: String,
        val title: String?,
        val subtitle: String?,
        val deeplink: String?,
        val loadId: Int = Random.nextInt(),
        override val zoneTrackingData: ZoneTrackingData?,
    ) : ZoneData(codeString, "GridZone", zoneTrackingData)
}
