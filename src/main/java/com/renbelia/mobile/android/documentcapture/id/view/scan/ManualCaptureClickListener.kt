package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.view.View

/**
 * Runs the manual capture behaviour, then notifies the overlay's listener if one is set.
 */
internal class ManualCaptureClickListener(private val manualCaptureBehavior: () -> Unit,
                                          private val overlayScanView: OverlayScanView) : View.OnClickListener {

    override fun onClick(v: View) {
        // Runs before the overlay listener. With no listener set, only this behaviour runs.
        manualCaptureBehavior.invoke()
        overlayScanView.listener?.onManualCaptureClick()
    }
}
