package com.renbelia.mobile.android.remote.ip_tracking.data.remote

import l6.b_2

/**
 * Holds the "ip" value from the JSON body.
 */
internal data class IpifyResponse(
    @field:b_2("ip") val ip: String
)
