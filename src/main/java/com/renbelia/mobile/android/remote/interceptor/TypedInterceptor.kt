/*
 * OkHttp interceptor that also exposes an InterceptorType tag, so implementations can be told
 * apart by kind.
 */
package com.renbelia.mobile.android.remote.interceptor

import okhttp3.Interceptor
import okhttp3.Response

internal interface TypedInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response

    val type: InterceptorType
}
