/*
 * Holds the resources a capture requires and its biometric consent status, both read by Gson.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

data class Capture(
    @SerializedName("required_resources")
    val requirements: List<Requirement>,
    @SerializedName("biometric_consent")
    private val _biometricConsentStatus: BiometricConsentStatus? = null
) {

    /**
     * A null consent value, missing or unmatched, reads as UNKNOWN.
     */
    val biometricConsentStatus: BiometricConsentStatus
        get() = _biometricConsentStatus ?: BiometricConsentStatus.UNKNOWN
}
