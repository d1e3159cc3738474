/*
 * Adapts a plain interceptor, either passed in directly or made by an ApiServiceFactory's logging
 * factory method, to the typed interface, tagging it as CONST and handing every chain straight to
 * it.
 */
package com.renbelia.mobile.android.remote.interceptor

import com.renbelia.mobile.android.remote.ApiServiceFactory
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Wraps a logging interceptor as a typed interceptor
 */
internal class TypedLoggingInterceptor(
    private val wrappedLoggingInterceptor: Interceptor
) : TypedInterceptor {

    override val type: InterceptorType get() = InterceptorType.CONST

    constructor(apiServiceFactory: ApiServiceFactory) : this(
        apiServiceFactory.makeLoggingInterceptor()
    )

    override fun intercept(chain: Interceptor.Chain): Response =
        wrappedLoggingInterceptor.intercept(chain)
}
