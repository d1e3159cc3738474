package com.renbelia.mobile.android.yotisdkcore.feature.biometric_consent.data

import com.renbelia.mobile.android.remote.PersonalZonesErrorHandler
import com.renbelia.mobile.android.remote.exception.RemoteError
import e7.ZoneSelectionCallback

internal class GiveBiometricConsentService(
    private val apiService: BiometricConsentApiService
) {
    /**
     * Wraps the raw NetworkResponse as ZoneSelectionCallback, with failures typed as RemoteError
     * for the repository to map.
     */
    suspend fun giveBiometricConsent():
            ZoneSelectionCallback<RemoteError, Unit> =
        PersonalZonesErrorHandler.handleNetworkResponse(apiService.giveBiometricConsent())
}
