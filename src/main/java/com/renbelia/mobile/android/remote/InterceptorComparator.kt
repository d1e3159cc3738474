package com.renbelia.mobile.android.remote

import com.renbelia.mobile.android.remote.interceptor.ApiInterceptor

/**
 * Orders interceptors by their type, from the last [com.renbelia.mobile.android.remote.interceptor.InterceptorType]
 * to the first: CONST, URL, HEADER, then SIGNING, so the signature is computed over the request as
 * the other interceptors left it.
 */
class InterceptorComparator : Comparator<ApiInterceptor> {
    override fun compare(first: ApiInterceptor, second: ApiInterceptor): Int =
        second.type.ordinal.compareTo(first.type.ordinal)
}
