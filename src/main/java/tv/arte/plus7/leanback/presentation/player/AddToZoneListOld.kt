package tv.arte.plus7.leanback.presentation.player

import tv.arte.plus7.viewmodel.EmacZone

/**
 * Adds the given [EmacZone] to the `zoneListOld` list of the [PlayerContainerPresenterTv].
 *
 * @param zone The [EmacZone] instance to be added to the `zoneListOld` list.
 * @return the result of [MutableList.add].
 */
internal fun PlayerContainerPresenterTv.addToZoneListOld(zone: EmacZone): Boolean =
    zoneListOld.add(zone)
