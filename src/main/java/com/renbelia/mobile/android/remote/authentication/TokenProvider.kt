package com.renbelia.mobile.android.remote.authentication

/**
 * Computes the token that authorises one request.
 */
interface TokenProvider {
    fun generateToken(request: NetworkRequest): String
}
