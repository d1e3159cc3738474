/*
 * Runs one of four actions on a single argument, chosen by the integer kind given at construction:
 * a user-status fetch, a player binding, a zone update or a trailer launch. Target and argument
 * are cast to the types each kind expects, so a mismatch fails at the cast. Kind 1 alone returns a
 * value, the result of the status fetch, while the other kinds that do not throw return Unit.
 */
package app.work

import androidx.compose.runtime.State
import androidx.media3.ui.PlayerView
import app.program.ZoneContainer
import app.navigation.ActivityNavigator
import tv.arte.plus7.core.auth.userstatus.UserStatusManager
import tv.arte.plus7.core.authapi.userstatus.model.UserStatus
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosFragment
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailFragment
import tv.arte.plus7.mobile.presentation.collection.detail.CollectionDetailState

class ViewActionCallback(@JvmField val target: Any, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            // Kind 0 (a relation fetch of a loader type that exists nowhere) has no counterpart in
            // the app and no caller creates it.
            0 -> throw IllegalArgumentException("Unknown callback kind $kind")
            1 -> { val wrapper = arg as UserStatus
                return (target as UserStatusManager).fetchStatus(wrapper)
            }
            2 -> {
                (arg as PlayerView).player = (target as State<*>).value as androidx.media3.common.Player?
            }
            // Hands the container's zones to the fragment's adapter.
            3 -> { val zoneContainer = arg as ZoneContainer
                (target as MyVideosFragment).adapter.setZones(zoneContainer.zones)
            }
            else -> { arg as String
                val view = target as CollectionDetailFragment
                val value = view.viewModel.uiState.value
                // Any UI state other than a success state gives null here, so nothing is tracked
                // or opened.
                val successState = value as? CollectionDetailState.SuccessState
                val trailerId = successState?.program?.trailerId
                if (trailerId != null) {
                    // Tracking precedes the navigator check, so WATCH_TRAILER is recorded even
                    // when no navigator is attached.
                    view.viewModel.trackButtonControl(SSTButtonControlEvent.WATCH_TRAILER)
                    val activityNavigator = view.activityNavigator
                    if (activityNavigator != null) {
                        ActivityNavigator.openTrailer(activityNavigator, trailerId)
                    }
                }
            }
        }
        return Unit
    }
}
