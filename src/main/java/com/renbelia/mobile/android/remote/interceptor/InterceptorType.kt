package com.renbelia.mobile.android.remote.interceptor

/**
 * The category an [ApiInterceptor] belongs to.
 */
enum class InterceptorType {
    SIGNING,
    HEADER,
    URL,
    CONST,
}
