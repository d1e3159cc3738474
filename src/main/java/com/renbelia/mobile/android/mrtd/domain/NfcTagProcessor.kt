/*
 * Forwards each detected tag as an in-process broadcast, with the Tag attached as a Parcelable
 * extra.
 */
package com.renbelia.mobile.android.mrtd.domain

import android.content.Intent
import android.nfc.Tag
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class NfcTagProcessor(private val broadcastManager: LocalBroadcastManager) :
    INfcTagProcessor {

    override fun onTagDetected(tag: Tag) {
        val intent =
            Intent("com.com.yoti.mobile.android.mrtd.BroadcastAction").apply {
                putExtra("com.com.yoti.mobile.android.mrtd.BroadcastIntentExtra", tag)
            }
        // LocalBroadcastManager delivers only to receivers in this process that are registered for
        // this exact action string.
        broadcastManager.sendBroadcast(intent)
    }
}
