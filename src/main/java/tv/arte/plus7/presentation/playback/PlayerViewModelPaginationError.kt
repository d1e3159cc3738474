/*
 * Handles a failed page load by publishing the zone's pagination state through
 * emitPaginationState, after switching to the dispatcher given by dispatcherProvider.
 */
package tv.arte.plus7.presentation.playback

import kotlinx.coroutines.withContext
import tv.arte.plus7.api.result.ApiError

internal suspend fun PlayerViewModel.handlePaginationError(
    apiError: ApiError,
    zonePosition: Int,
    nextPageUrl: String?,
    tvZoneTitle: String?,
    isPlayNextZone: Boolean
) {
    withContext(this.dispatcherProvider.getDispatcher()) {
        emitPaginationState(zonePosition, nextPageUrl, tvZoneTitle, isPlayNextZone)
    }
}
