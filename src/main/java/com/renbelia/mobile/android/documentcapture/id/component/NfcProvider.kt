/*
 * Supplies an NFC state repository and an NFC capture launcher. Both are nullable, and both
 * functions here always return null.
 */
package com.renbelia.mobile.android.documentcapture.id.component

import com.renbelia.mobile.android.yotisdkcore.feature.nfc.NfcCaptureLauncher
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.INfcStateRepository

object NfcProvider {

    fun provideNfcStateRepository(): INfcStateRepository? {
        return null
    }

    fun provideNfcCaptureLauncher(): NfcCaptureLauncher? {
        return null
    }

}
