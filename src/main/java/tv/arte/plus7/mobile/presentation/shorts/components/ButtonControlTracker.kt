/*
 * Forwards a button-control event to the shared tracker, attaching the stat tracking config taken
 * from the current successful playback state.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import tv.arte.plus7.core.model.player.ConfigTracking
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

class ButtonControlTracker(
    val tracker: (SSTButtonControlEvent, ConfigTracking?) -> Unit,
    val trackingScope: ShortsViewModel.PlaybackState.Success
) : (SSTButtonControlEvent) -> Unit {

    override fun invoke(control: SSTButtonControlEvent) {
        val eventControl = control
        // The stat config is read from trackingScope on every call rather than stored when the
        // object is built.
        tracker.invoke(
            eventControl,
            trackingScope.data.configAttributes().stat
        )
    }
}
