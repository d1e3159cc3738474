package tv.arte.plus7.leanback.presentation.player

import tv.arte.plus7.viewmodel.EmacZone
import zonelist.TitledZoneList

/**
 * Shows the given zones (rows) in the player view.
 *
 * The zones are wrapped in a [TitledZoneList] with an empty title and passed to the
 * player view together with the index of the current video.
 *
 * @param zones The list of [EmacZone] objects to be displayed.
 * @param indexOfCurrentVideo The index of the current video within the zones.
 */
internal fun PlayerContainerPresenterTv.updateZonePosition(zones: List<EmacZone>, indexOfCurrentVideo: Int) {
    // indexOfCurrentVideo may be -1 when no teaser matched the current program; the zone list
    // always gets an empty title.
    playerView.showZones(TitledZoneList("", zones), indexOfCurrentVideo)
}
