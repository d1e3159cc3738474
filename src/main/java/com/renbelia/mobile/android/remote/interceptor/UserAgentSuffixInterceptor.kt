/*
 * Appends a fixed suffix to the request's User-Agent header before passing the request down the
 * OkHttp chain.
 */
package com.renbelia.mobile.android.remote.interceptor

import com.newrelic.agent.android.instrumentation.Instrumented
import okhttp3.Interceptor
import okhttp3.Response

@Instrumented
class UserAgentSuffixInterceptor(private val suffix: String) : ApiInterceptor, Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.run {
            val request = request()
            val existingUserAgent = request.headers[USER_AGENT] ?: ""
            // Example: "okhttp/4" with suffix "App/1" gives "okhttp/4 App/1"; with no header the
            // missing value counts as empty, and trim leaves just "App/1".
            val newUserAgent = "$existingUserAgent $suffix".trim()
            val headerRequestBuilder = request.newBuilder().apply {
                // header() replaces any existing value, so only one User-Agent header is sent.
                header(USER_AGENT, newUserAgent)
            }
            proceed(headerRequestBuilder.build())
    }

    override val type: InterceptorType
        get() = InterceptorType.HEADER

    class Factory

    companion object {
        private const val USER_AGENT = "User-Agent"
    }
}
