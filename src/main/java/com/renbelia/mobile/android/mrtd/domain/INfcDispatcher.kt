/*
 * Contract for switching an activity's NFC tag dispatch on and off.
 */
package com.renbelia.mobile.android.mrtd.domain

import android.app.Activity

internal interface INfcDispatcher {
    fun enableDispatch(activity: Activity)

    fun disableDispatch(activity: Activity)
}
