package com.renbelia.mobile.android.remote.exception

import java.io.IOException

/**
 * Error for signing interceptor
 */
class SigningInterceptorException(cause: Throwable) : IOException(cause)
