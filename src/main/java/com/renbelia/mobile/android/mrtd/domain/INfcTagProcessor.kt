/*
 * Contract for handing off each NFC tag the device detects.
 */
package com.renbelia.mobile.android.mrtd.domain

import android.nfc.Tag

internal interface INfcTagProcessor {
    fun onTagDetected(tag: Tag)
}
