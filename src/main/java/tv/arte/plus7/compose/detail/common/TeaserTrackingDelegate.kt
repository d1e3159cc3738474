package tv.arte.plus7.compose.detail.common

import app.tracking.TrackingData
import sst.model.SSTControl
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.Stats

/** Tracks the clicks on a detail page's teasers with the stats of the page [currentStats] reads. */
class TeaserTrackingDelegate(private val repository: ServerSideTrackingRepository, private val currentStats: () -> Stats?) {

    /** The page's stats. */
    val statsStore = this
    val stats = this
    val tracker = this

    /** The stats of the page as loaded (one entry, null before the load). */
    fun current(): List<Stats?> = listOf(currentStats())

    /** Tracks a click on the teaser of [trackingData] ([control]: the control used, none named when null). */
    fun trackTeaserClick(stats: Stats?, trackingData: TrackingData?, control: SSTControl?) =
        repository.track(stats, trackingData, control ?: SSTControl(null, null, null))
}
