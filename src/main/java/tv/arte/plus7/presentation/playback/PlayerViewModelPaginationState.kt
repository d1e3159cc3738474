/*
 * Publishes a ZoneSliderState with false as its first argument and with the default teaser list,
 * then records nextPageUrl as the last pagination key.
 */
package tv.arte.plus7.presentation.playback

import kotlinx.coroutines.delay
import tv.arte.plus7.presentation.util.ZoneSliderState

internal suspend fun PlayerViewModel.emitPaginationState(
    zonePosition: Int,
    nextPageUrl: String?,
    tvZoneTitle: String?,
    isPlayNextZone: Boolean
) {
    // Other zone positions skip the emit but still update the key.
    if (zonePosition < this.pendingZones.size || tvZoneTitle != null) {
        // The teaser list keeps its default value here.
        this.playbackStatusEvent.value = ZoneSliderState(
            false,
            zonePosition,
            nextPageUrl,
            isPlayNextZone = isPlayNextZone,
            tvZoneTitle = tvZoneTitle
        )
    }
    this.lastPaginationKey = nextPageUrl
    if (tvZoneTitle != null) {
        // Only TV-titled zones pause here, as in paginateZoneSliderContent.
        delay(500L)
    }
}
