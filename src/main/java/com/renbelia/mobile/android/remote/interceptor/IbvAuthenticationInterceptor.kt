/*
 * Adds a bearer token to each outgoing request: the mapper turns the request into token input, the
 * token provider produces the token, and the request proceeds with an Authorization header
 * carrying it.
 */
package com.renbelia.mobile.android.remote.interceptor

import com.renbelia.mobile.android.remote.authentication.NetworkRequestMapper
import com.renbelia.mobile.android.remote.authentication.TokenProvider
import okhttp3.Interceptor
import okhttp3.Response

internal class IbvAuthenticationInterceptor(
    private val tokenProvider: TokenProvider,
    private val networkRequestMapper: NetworkRequestMapper
) : TypedInterceptor {

    override val type: InterceptorType get() = InterceptorType.SIGNING

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestAuthToken = try {
            tokenProvider.generateToken(networkRequestMapper.map(originalRequest))
        } catch (t: Throwable) {
            // Any Throwable, unchecked ones included, is rewrapped as an IOException subclass, so
            // it surfaces as a failure of the call.
            throw SigningInterceptorException(t)
        }
        return chain.proceed(
            chain.request().newBuilder().apply {
                addHeader(
                    "Authorization",
                    "Bearer $requestAuthToken"
                )
            }.build()
        )
    }
}
