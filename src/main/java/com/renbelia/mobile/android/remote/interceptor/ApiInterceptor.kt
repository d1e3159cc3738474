package com.renbelia.mobile.android.remote.interceptor

import okhttp3.Interceptor

/**
 * Interceptor tagged with an [InterceptorType]
 */
interface ApiInterceptor : Interceptor {
    /**
     * A category tag; each implementation shown here returns a fixed value.
     */
    val type: InterceptorType
}
