package com.renbelia.mobile.android.commons.util

import android.util.Log

/**
 * The identity SDK's log: one line per message under the caller's tag, with the throwable's stack
 * trace when one is given.
 */
object Logger {

    @JvmStatic
    fun log(tag: String, message: String, throwable: Throwable?) {
        Log.d(tag, message, throwable)
    }
}
