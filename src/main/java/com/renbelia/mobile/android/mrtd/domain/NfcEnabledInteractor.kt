/*
 * Reports whether the NFC adapter is enabled, reading the repository's current state on every
 * call.
 */
package com.renbelia.mobile.android.mrtd.domain

import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.INfcStateRepository

internal class NfcEnabledInteractor(private val repository: INfcStateRepository) {

    fun isEnabled() = repository.getState().adapterEnabled
}
