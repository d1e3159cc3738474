/*
 * Declares a synchronous query that returns the current NfcState each time it is called.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain

import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.model.NfcState

interface INfcStateRepository {
    fun getState(): NfcState
}
