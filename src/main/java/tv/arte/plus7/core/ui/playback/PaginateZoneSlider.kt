/*
 * Loads the next page of a zone slider on the IO dispatcher while holding the view model's
 * pagination mutex, so only one page load runs at a time. On failure it stores the page URL in
 * restorePageSize, clears pendingPageRequest and shows the error on the main dispatcher.
 */
package tv.arte.plus7.core.ui.playback

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import tracking.ZoneTrackingData
import tv.arte.plus7.core.model.emac.EmacDisplayOptions

internal suspend fun PlayerViewModel.paginateZoneSlider(
    nextPageUrl: String?,
    tvZoneTitle: String?,
    isPlayNextZone: Boolean,
    zonePosition: Int,
    displayOptions: EmacDisplayOptions,
    useSquareTeaser: Boolean,
    zoneTrackingData: ZoneTrackingData,
    lastItemIndex: Int?,
) {
    paginationMutex.withLock {
        try {
            // Anything thrown in this context lands in the catch below, including cancellation,
            // since it is also an Exception.
            withContext(mainDispatcher.ioDispatcher) {
                loadZoneNextPage(
                    zonePosition,
                    zoneTrackingData,
                    lastItemIndex,
                    nextPageUrl,
                    tvZoneTitle,
                    displayOptions,
                    isPlayNextZone,
                    useSquareTeaser,
                )
            }
        }
        catch (e: Exception) {
            restorePageSize = nextPageUrl
            pendingPageRequest = null
            withContext(mainDispatcher.dispatcher) {
                showZonePaginationError(zonePosition, nextPageUrl, tvZoneTitle, isPlayNextZone)
            }
            if (tvZoneTitle != null) {
                // Hold the lock a moment longer after a failure on a titled zone.
                delay(500L)
            }
        }
        // Gives the locked block a Unit result whichever branch ran.
        Unit
    }
}
