/*
 * Reports whether the running device is on API level 30 (Android 11) or later.
 */
package com.renbelia.mobile.android.commonui

import android.annotation.SuppressLint
import android.os.Build

internal object AndroidVersions {
    @JvmStatic
    @SuppressLint("AnnotateVersionCheck")
    fun isAndroid11OrLater(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }
}
