/*
 * Signs each outgoing request: NetworkRequestMapper turns the OkHttp request into signer input,
 * TokenProvider generates a token from it, and the token is sent as a Bearer Authorization header.
 * Any failure while mapping or signing surfaces as a SigningInterceptorException, an IOException,
 * so OkHttp reports it as a failed call.
 */
package com.renbelia.mobile.android.remote.interceptor

import com.newrelic.agent.android.instrumentation.Instrumented
import com.renbelia.mobile.android.remote.authentication.NetworkRequestMapper
import com.renbelia.mobile.android.remote.authentication.TokenProvider
import com.renbelia.mobile.android.remote.exception.SigningInterceptorException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that signs requests
 */
@Instrumented
class SigningInterceptor @Inject internal constructor(
    private val signer: TokenProvider,
    private val requestMapper: NetworkRequestMapper
) : ApiInterceptor, Interceptor {

    override val type: InterceptorType
        get() = InterceptorType.SIGNING

    override fun intercept(chain: Interceptor.Chain): Response = chain.run {
        val request = request()
        val token = try {
            signer.generateToken(requestMapper.map(request))
        } catch (signerError: Throwable) {
            throw SigningInterceptorException(signerError)
        }

        val headerRequestBuilder = request
            .newBuilder()
            .apply {
                // For token "abc" the header value is "Bearer abc"; addHeader appends, keeping any
                // Authorization header already present.
                addHeader(AUTHORIZATION, "$BEARER $token")
            }

        proceed(headerRequestBuilder.build())
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val BEARER = "Bearer"
    }
}
