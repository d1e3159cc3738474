/*
 * Starts listening for NFC read broadcasts through the controller.
 */
package com.renbelia.mobile.android.mrtd.domain

internal class NfcStartListeningUseCase(private val listener: INfcReadController) {

    operator fun invoke() {
        listener.registerForReadBroadcasts()
    }
}
