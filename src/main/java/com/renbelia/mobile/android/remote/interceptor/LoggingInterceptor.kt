/*
 * Wraps OkHttp's HttpLoggingInterceptor and forwards every call to it, reporting itself with the
 * CONST type.
 */
package com.renbelia.mobile.android.remote.interceptor

import com.renbelia.mobile.android.remote.ApiServiceFactory
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class LoggingInterceptor @Inject constructor(
    apiServiceFactory: ApiServiceFactory
) : ApiInterceptor, Interceptor {
    // init with NONE by default
    private val loggingInterceptor = HttpLoggingInterceptor().apply {
        // At level NONE the wrapped interceptor passes requests and responses through without
        // logging anything.
        level = HttpLoggingInterceptor.Level.NONE
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return loggingInterceptor.intercept(chain)
    }

    override val type: InterceptorType
        get() = InterceptorType.CONST
}
