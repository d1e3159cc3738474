package com.renbelia.mobile.android.remote.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How the requests of a session are authenticated.
 */
sealed interface AuthenticationData : Parcelable

/**
 * A client session token, sent as is with every request.
 */
@Parcelize
data class TokenAuthenticationData(val token: String) : AuthenticationData

/**
 * In-branch verification: each request is signed with the key of the SDK id, and the signature is
 * sent as a bearer token.
 */
@Parcelize
data class IbvAuthenticationData(
    val sdkId: String,
    val signingKey: java.security.PrivateKey
) : AuthenticationData
