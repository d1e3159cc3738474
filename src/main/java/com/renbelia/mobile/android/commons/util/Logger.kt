package com.renbelia.mobile.android.commons.util

import android.util.Log

/**
 * The SDK's static logger: each call writes through [android.util.Log] under the caller's tag, with
 * the throwable's stack trace when one is given.
 */
object Logger {

    @JvmStatic
    fun log(tag: String, message: String, throwable: Throwable?) {
        Log.d(tag, message, throwable)
    }

    @JvmStatic
    fun logError(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
