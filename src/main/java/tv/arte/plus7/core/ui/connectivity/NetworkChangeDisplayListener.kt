/*
 * Filters network status results so the playback callback hears only transitions. An offline
 * result calls onStart on the callback, a return to online calls onStop, and lastResult remembers
 * the last status passed on.
 */
package tv.arte.plus7.core.ui.connectivity

import app.playback.state.PlaybackStateListener
import tv.arte.plus7.core.common.network.NetworkStatus

class NetworkChangeDisplayListener(
    val callback: PlaybackStateListener
) {
    var lastResult: NetworkStatus? = null

    fun onResult(result: NetworkStatus) {
        var shouldUpdate = false
        val isOnline = result is NetworkStatus.Online
        // Going online is only reported after a known offline state; going offline is always reported.
        if ((lastResult != null && lastResult !is NetworkStatus.Online && isOnline) || !isOnline) {
            shouldUpdate = true
        }
        if (shouldUpdate) {
            // An Online result that arrives while lastResult is still null is dropped and leaves
            // lastResult null, so Online results keep being dropped until some offline result is
            // seen.
            lastResult = result
            if (isOnline) {
                callback.onStop()
            } else {
                callback.onStart()
            }
        }
    }
}
