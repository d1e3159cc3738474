package tv.arte.plus7.leanback.presentation.player

import kotlin.jvm.internal.Ref
import overlay.OverlayStructure
import tv.arte.plus7.api.emac.EmacModelEnums
import tv.arte.plus7.viewmodel.EmacZone

/**
 * AddIllicoZone puts the new ILLICO zone first: it overwrites a first zone with the LIVE_ILLICO code,
 * otherwise it is inserted in front of the existing zones
 */
internal fun PlayerContainerPresenterTv.addIllicoZone(
    newIllicoZone: EmacZone,
    indexOfCurrentVideo: Ref.IntRef,
) {
    // A LIVE_ILLICO zone at index 0 is replaced, not stacked. An empty list gets the new zone as
    // its only entry.
    if (zoneListOld.isNotEmpty()) {
        val code = zoneListOld[0].code()
        if (code?.codeEnum == EmacModelEnums.CODE.LIVE_ILLICO) {
            zoneListOld[0] = newIllicoZone
        } else {
            zoneListOld.add(0, newIllicoZone)
        }
    } else {
        zoneListOld.add(0, newIllicoZone)
    }
    // This overlay is built from zoneListOld, not from zones.
    playerView.updateOverlay(
        overlayStructure = OverlayStructure(
            other = "",
            zones = zoneListOld,
        ),
        indexOfCurrentVideo = indexOfCurrentVideo.element,
    )
}
