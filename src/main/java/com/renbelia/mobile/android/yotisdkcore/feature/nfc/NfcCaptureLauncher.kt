package com.renbelia.mobile.android.yotisdkcore.feature.nfc

import androidx.activity.result.ActivityResultLauncher
import com.renbelia.mobile.android.yotisdkcore.feature.FeatureLauncherInput
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.model.BacCredential
import com.renbelia.mobile.android.yotisdkcore.feature.nfc.domain.model.SessionRelatedIds

/**
 * Interface responsible for starting the NFC capture flow.
 */
interface NfcCaptureLauncher {

    /**
     * Starts the NFC capture flow.
     *
     * @param activityLauncher The launcher used to start the capture feature.
     * @param authData The BAC credential used for authentication.
     * @param sessionRelatedIds The session-related identifiers required for the NFC session.
     */
    fun start(
        activityLauncher: ActivityResultLauncher<FeatureLauncherInput>,
        authData: BacCredential,
        sessionRelatedIds: SessionRelatedIds,
    )
}
