/*
 * Publishes a loaded zone-slider state with true as its first argument, taking the next page URL
 * from the zone content rather than from a caller argument.
 */
package tv.arte.plus7.presentation.playback

import tv.arte.plus7.api.emac.EmacZoneContent
import tv.arte.plus7.presentation.util.ZoneSliderState
import tv.arte.plus7.viewmodel.TeaserItem

internal fun PlayerViewModel.emitZoneSliderState(
    zonePosition: Int,
    itEmacZone: EmacZoneContent,
    teasers: List<TeaserItem>,
    isPlayNextZone: Boolean,
    tvZoneTitle: String?
) {
    this.playbackStatusEvent.value = ZoneSliderState(true, zonePosition, itEmacZone.nextPageUrl, teasers, isPlayNextZone, tvZoneTitle)
}
