/*
 * Turns a stream of network statuses into connect and disconnect callbacks, ignoring Online
 * reports until an Offline status has been recorded.
 */
package tv.arte.plus7.util.connectivity

import tv.arte.plus7.core.common.network.NetworkStatus

class NetworkChangeDisplayListener(val listener: ConnectivityListener) {
    var lastState: NetworkStatus? = null

    fun onStateChanged(result: NetworkStatus) {
        val isNetworkOn = result is NetworkStatus.Online
        // Online is dropped when nothing or Online was stored; Offline is always stored and
        // reported, so Offline then Online yields onDisconnected, onConnected.
        if (isNetworkOn && (lastState == null || lastState is NetworkStatus.Online)) return
        lastState = result
        if (isNetworkOn) listener.onConnected() else listener.onDisconnected()
    }
}
