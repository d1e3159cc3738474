/*
 * Replaces every path segment equal to {session_id}, ignoring case, with the session's id, and
 * lets URLs without such a segment proceed unchanged.
 */
package com.renbelia.mobile.android.remote.interceptor

import com.renbelia.mobile.android.remote.model.Session
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds session ID into the request path
 */
internal class SessionIdInterceptor(
    private val session: Session
) : TypedInterceptor {

    override val type: InterceptorType get() = InterceptorType.URL

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.request().run {
            // Tracks the segment position, which forEach does not supply: for
            // /v1/sessions/{session_id}/media, index 2 is set to the session id and the other
            // segments stay as they are.
            var index = 0
            url.newBuilder().apply {
                url.pathSegments.forEach { pathSegment ->
                    if (pathSegment.equals(other = "{session_id}", ignoreCase = true)) {
                        setPathSegment(index, session.id)
                    }
                    index++
                }
            }.build().let { updatedUrl ->
                return chain.proceed(newBuilder().url(updatedUrl).build())
            }
        }
}
