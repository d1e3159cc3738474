package com.renbelia.mobile.android.yotisdkcore.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The configuration of a session as the vendor's API returns it: what it captures and how its
 * requests may be tracked.
 */
data class SessionConfiguration(
    @SerializedName("session_id") val sessionId: String,
    @SerializedName("client_session_token_ttl") val clientSessionTokenTtl: Long? = null,
    @SerializedName("capture") val capture: Capture,
    @SerializedName("ip_tracking_enabled") val ipTrackingEnabled: Boolean? = null,
    @SerializedName("sdk_config") val sdkConfig: SdkConfig? = null
)
