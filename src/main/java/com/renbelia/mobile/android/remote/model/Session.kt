package com.renbelia.mobile.android.remote.model

import android.os.Parcelable
import com.renbelia.mobile.android.remote.ServiceLocation
import kotlinx.parcelize.Parcelize

/**
 * One verification session as the SDK was started with it: its id, how its requests are
 * authenticated, which service serves it and what the User-Agent gets appended.
 */
@Parcelize
data class Session(
    val sessionId: String,
    val authenticationData: AuthenticationData,
    @JvmField val serviceLocation: ServiceLocation = ServiceLocation.DEFAULT,
    val userAgentSuffix: String = ""
) : Parcelable {
    /** The same value as [sessionId]. */
    val id: String get() = sessionId
}
