package com.renbelia.mobile.android.mrtd.domain

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import javax.inject.Inject

/**
 * Routes the tags the adapter finds to the activity in the foreground; nothing happens on a device
 * without an adapter.
 */
internal class NfcDispatcher @Inject constructor(private val nfcAdapter: NfcAdapter?) : INfcDispatcher {

    override fun enableDispatch(activity: Activity) {
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
        nfcAdapter?.enableForegroundDispatch(activity, pendingIntent, null, null)
    }

    override fun disableDispatch(activity: Activity) {
        nfcAdapter?.disableForegroundDispatch(activity)
    }
}
