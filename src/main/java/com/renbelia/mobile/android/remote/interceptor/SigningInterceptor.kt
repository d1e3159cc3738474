package com.renbelia.mobile.android.remote.interceptor

import com.newrelic.agent.android.instrumentation.Instrumented
import com.renbelia.mobile.android.remote.exception.SigningInterceptorException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import signing.RequestSigner
import signing.SignableMapper

/**
 * Interceptor that signs requests
 */
@Instrumented
class SigningInterceptor @Inject internal constructor(
    private val signer: RequestSigner,
    requestMapper: SignableMapper
) : ApiInterceptor, Interceptor {

    override val type: InterceptorType
        get() = InterceptorType.SIGNING

    override fun intercept(chain: Interceptor.Chain): Response = chain.run {
        val request = request()
        // Any throwable from the signer, unchecked ones included, is rethrown as an IOException,
        // so callers see it like other network failures.
        val token = try {
            // The token is computed over the request as received, before the Authorization header
            // exists.
            signer.sign(request.map())
        } catch (signerError: Throwable) {
            throw SigningInterceptorException(signerError)
        }

        val headerRequestBuilder = request
            .newBuilder()
            .apply {
                // addHeader appends, so an Authorization header already on the request stays
                // alongside this one.
                addHeader(AUTHORIZATION, "$BEARER $token")
            }

        proceed(headerRequestBuilder.build())
    }

    companion object {
        private const val AUTHORIZATION = "Authorization"
        private const val BEARER = "Bearer"
    }
}
