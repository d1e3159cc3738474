package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/** A screen the relying business may leave out of the flow. Unlisted names read as null. */
enum class SuppressibleFlowScreen {
    @SerializedName("ID_DOCUMENT_EDUCATION") ID_DOCUMENT_EDUCATION,
    @SerializedName("ID_DOCUMENT_REQUIREMENTS") ID_DOCUMENT_REQUIREMENTS,
    @SerializedName("SUPPLEMENTARY_DOCUMENT_REQUIREMENTS") SUPPLEMENTARY_DOCUMENT_REQUIREMENTS,
    @SerializedName("ZOOM_LIVENESS_EDUCATION") ZOOM_LIVENESS_EDUCATION,
    @SerializedName("STATIC_LIVENESS_EDUCATION") STATIC_LIVENESS_EDUCATION,
    @SerializedName("FACE_CAPTURE_EDUCATION") FACE_CAPTURE_EDUCATION,
    @SerializedName("FLOW_COMPLETION") FLOW_COMPLETION
}

/** How the session's screens are shown, as the relying business set it up. */
data class SdkConfig(
    @SerializedName("hide_logo") val hideLogo: Boolean? = null,
    @SerializedName("privacy_policy_url") val privacyPolicyUrl: String? = null,
    @SerializedName("show_identity_check") val showIdentityCheck: Boolean? = null,
    @SerializedName("suppressed_screens") val suppressedScreens: List<SuppressibleFlowScreen?>? = null
)
