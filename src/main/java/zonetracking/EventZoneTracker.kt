package zonetracking

import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.Stats

/**
 * What a zone reports its teaser clicks with: the server-side tracking repository and the stats
 * of the page the zone sits on.
 */
class EventZoneTracker(
    val tracker: ServerSideTrackingRepository,
    val stats: Stats?,
)
