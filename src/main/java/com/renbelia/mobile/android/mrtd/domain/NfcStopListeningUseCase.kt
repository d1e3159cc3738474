/*
 * Stops listening for NFC read broadcasts through the controller.
 */
package com.renbelia.mobile.android.mrtd.domain

internal class NfcStopListeningUseCase(private val listener: INfcReadController) {

    operator fun invoke() {
        listener.unregisterForReadBroadcasts()
    }
}
