/*
 * IOException wrapping any failure raised while producing a request's signing token.
 */
package com.renbelia.mobile.android.remote.interceptor

import java.io.IOException

class SigningInterceptorException(cause: Throwable) : IOException(cause)
