package com.renbelia.mobile.android.remote.model

import com.renbelia.mobile.android.remote.ServiceLocation

/**
 * One verification session as the SDK was started with it: its id, how its requests are
 * authenticated, which service serves it and what the User-Agent gets appended.
 */
data class Session(
    val sessionId: String,
    val authenticationData: AuthenticationData,
    @JvmField val serviceLocation: ServiceLocation = ServiceLocation.DEFAULT,
    val userAgentSuffix: String = ""
) {
    /** The same value as [sessionId]. */
    val id: String get() = sessionId
}
