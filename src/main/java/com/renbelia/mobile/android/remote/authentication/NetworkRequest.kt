/*
 * Holds the method, path, query and optional raw body bytes of a request.
 */
package com.renbelia.mobile.android.remote.authentication

data class NetworkRequest(
    val method: String,
    val path: String,
    val query: String,
    val body: ByteArray?
)
