package tracking

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import tv.arte.plus7.core.data.repository.serversidetracking.ServerSideTrackingRepository
import tv.arte.plus7.core.model.emac.Stats

/**
 * Holds the stats of the page a screen shows: savedStats takes the stats of each loaded page
 * (the latest is replayed to new collectors), and updateStats tracks a page view with them.
 */
class StatsTracker(val repository: ServerSideTrackingRepository) {

    val savedStats = MutableSharedFlow<Stats>(replay = 1)

    val stats: SharedFlow<Stats> = savedStats.asSharedFlow()

    private var current: Stats? = null

    fun updateStats(stats: Stats) {
        current = stats
        repository.trackPageView(stats)
    }

    /** The stats last tracked, or null before the first page view. */
    fun currentStats(): Stats? = current
}
