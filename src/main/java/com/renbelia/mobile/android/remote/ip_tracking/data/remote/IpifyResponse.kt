/*
 * Gson model that holds the single "ip" field of the JSON reply.
 */
package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import com.google.gson.annotations.SerializedName

internal data class IpifyResponse(
    @field:SerializedName("ip") val ip: String
)
