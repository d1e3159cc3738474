/*
 * Adds the token from TokenAuthenticationData as a request header before passing the request down
 * the OkHttp chain.
 */
package com.renbelia.mobile.android.remote.interceptor

import com.newrelic.agent.android.instrumentation.Instrumented
import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor adding Authentication Token to request headers
 */
@Instrumented
class AuthTokenInterceptor @Inject constructor(
    private val authenticationData: TokenAuthenticationData
) : ApiInterceptor, Interceptor {

    /**
     * The token is read from authenticationData on every intercept call.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val headerRequestBuilder = chain.request()
            .newBuilder()
            .apply {
                // addHeader appends rather than replaces, so a header of the same name already on
                // the request is kept alongside this one.
                addHeader(AUTH_TOKEN, authenticationData.token)
            }
        return chain.proceed(headerRequestBuilder.build())
    }

    override val type: InterceptorType
        get() = InterceptorType.HEADER

    companion object {
        private const val AUTH_TOKEN = "X-Yoti-Auth-Token"
    }
}
