package com.renbelia.mobile.android.remote.interceptor

import com.newrelic.agent.android.instrumentation.Instrumented
import com.renbelia.mobile.android.remote.model.Session
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interpolates the `{session_id}` token in the path with the value from a `Session` instance.
 *
 * @property session The `Session` instance that will provide the values for interpolations.
 */
@Instrumented
class SessionPathInterceptor(private val session: Session) : ApiInterceptor, Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        chain.run {
            with(request()) {
                val newUrl = with(url) {
                    val builder = newBuilder()
                    // Every segment equal to "{session_id}", ignoring case, is replaced, e.g.
                    // /v1/{SESSION_ID}/media becomes /v1/<sessionId>/media. Replacing by index
                    // keeps the segment count.
                    pathSegments.forEachIndexed { idx, segment ->
                        if (segment.equals(other = "{session_id}", ignoreCase = true)) {
                            builder.setPathSegment(idx, session.sessionId)
                        }
                    }
                    builder.build()
                }
                // When no segment matches, the URL is rebuilt unchanged and the request proceeds.
                return proceed(newBuilder().url(newUrl).build())
            }
        }
    }

    override val type: InterceptorType
        get() = InterceptorType.URL
}
