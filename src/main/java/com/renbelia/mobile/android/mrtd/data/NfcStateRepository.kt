package com.renbelia.mobile.android.mrtd.data

import android.nfc.NfcAdapter
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.INfcStateRepository
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.model.NfcState
import javax.inject.Inject

/**
 * Reads the state of the device's NFC adapter; a device without one reports [NfcState.NONE].
 */
class NfcStateRepository @Inject constructor(private val nfcAdapter: NfcAdapter?) : INfcStateRepository {

    override fun getState(): NfcState = when {
        nfcAdapter == null -> NfcState.NONE
        nfcAdapter.isEnabled -> NfcState.ACTIVE
        else -> NfcState.DISABLED
    }
}
