/*
 * Replaces pagedSliderLive's value with a PagedSliderContainer built from the given zone position,
 * page URL, play-next flag and title.
 */
package tv.arte.plus7.core.ui.playback

import app.ui.helpers.PagedSliderContainer

internal fun PlayerViewModel.emitZoneSliderUpdate(
    zonePosition: Int,
    nextPageUrl: String?,
    isPlayNext: Boolean,
    tvZoneTitle: String?,
) {
    pagedSliderLive.value = PagedSliderContainer(
        false,
        zonePosition,
        nextPageUrl,
        isPlayNextZone = isPlayNext,
        tvZoneTitle = tvZoneTitle,
    )
}
