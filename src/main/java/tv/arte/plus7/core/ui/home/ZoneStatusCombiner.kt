/*
 * Pairs the current video zone with the possibly null user status, unchanged, as a two-argument
 * function usable wherever a Function2 is expected.
 */
package tv.arte.plus7.core.ui.home

import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.data.repository.videoblocker.VideoBlocker

class ZoneStatusCombiner :
    Function2<VideoBlocker.VideoZone, UserStatus?, Pair<VideoBlocker.VideoZone, UserStatus?>> {
    override fun invoke(
        currentZone: VideoBlocker.VideoZone,
        userStatus: UserStatus?
    ): Pair<VideoBlocker.VideoZone, UserStatus?> {
        return Pair(currentZone, userStatus)
    }
}
