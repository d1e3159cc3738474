/*
 * Adds the access token from the held authentication data to each outgoing request as a custom
 * token header, reading the token again on every call.
 */
package com.renbelia.mobile.android.remote.interceptor

import com.renbelia.mobile.android.remote.model.TokenAuthenticationData
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds access token in request headers
 *
 * @param authenticationData: holds the access token
 */
internal class TokenAuthInterceptor(
    private val authenticationData: TokenAuthenticationData
) : TypedInterceptor {

    override val type: InterceptorType get() = InterceptorType.HEADER

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().apply {
            // addHeader appends, so a header of the same name already on the request is kept as
            // well.
            addHeader(
                "X-Yoti-Auth-Token",
                authenticationData.token
            )
        }.build())
}
