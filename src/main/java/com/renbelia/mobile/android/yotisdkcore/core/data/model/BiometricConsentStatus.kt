/*
 * Biometric consent states from JSON; Capture substitutes UNKNOWN when the field is null.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

enum class BiometricConsentStatus {

    @SerializedName("REQUIRED")
    REQUIRED,

    @SerializedName("NOT_REQUIRED")
    NOT_REQUIRED,

    @SerializedName("CAPTURED")
    CAPTURED,

    UNKNOWN
}
