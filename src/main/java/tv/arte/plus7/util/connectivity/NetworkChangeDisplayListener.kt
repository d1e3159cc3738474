package tv.arte.plus7.util.connectivity

class NetworkChangeDisplayListener(val listener: ConnectivityListener) {
    var lastState: NetworkState? = null

    fun onStateChanged(result: NetworkState) {
        val isNetworkOn = result is NetworkState.Connected
        // A first Connected is ignored; Connected is reported only after a recorded disconnect.
        if (isNetworkOn && (lastState == null || lastState is NetworkState.Connected)) return
        lastState = result
        if (isNetworkOn) listener.onConnected() else listener.onDisconnected()
    }
}
