/*
 * Two biometric consent flow types that Gson reads; unlike its sibling enums, this one has no
 * UNKNOWN.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

enum class BiometricConsentFlowType {

    @SerializedName("EARLY")
    EARLY,

    @SerializedName("JUST_IN_TIME")
    JUST_IN_TIME
}
