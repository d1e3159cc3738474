/*
 * Turns an OkHttp Request into a NetworkRequest. It strips the API prefix from the path, puts '?'
 * before any query and copies the body into a byte array.
 */
package com.renbelia.mobile.android.remote.authentication

import com.renbelia.mobile.android.yotidocs.common.Mapper
import okhttp3.Request
import okhttp3.RequestBody
import okio.Buffer

private const val SEGMENT_TO_EXCLUDE = "/idverify/v1"

class NetworkRequestMapper : Mapper<Request, NetworkRequest> {

    override fun map(from: Request): NetworkRequest {
        val url = from.url
        // replace removes every occurrence, so /idverify/v1/sessions/abc becomes /sessions/abc.
        val path = url.encodedPath.replace(SEGMENT_TO_EXCLUDE, "")
        val query = url.query?.let { "?$it" } ?: ""
        val body = from.body?.let { mapBody(it) }

        return NetworkRequest(from.method, path, query, body)
    }

    private fun mapBody(body: RequestBody): ByteArray {
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readByteArray(buffer.size)
    }
}
