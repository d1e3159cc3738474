package tv.arte.plus7.leanback.presentation.player

import kotlin.jvm.internal.Ref
import overlay.OverlayStructure
import tv.arte.plus7.viewmodel.EmacZone

/**
 * SetZoneAndUpdate replaces the first emac zone, if one is given, and updates the overlay
 */
internal fun PlayerContainerPresenterTv.setZoneAndUpdate(
    ezone: EmacZone?,
    indexOfCurrentVideo: Ref.IntRef,
) {
    // With a non-null ezone, zones must hold at least one entry or this throws. The overlay is
    // refreshed either way.
    if (ezone != null) zones[0] = ezone
    playerView.updateOverlay(
        OverlayStructure(other = "", zones = zones),
        indexOfCurrentVideo = indexOfCurrentVideo.element,
    )
}
