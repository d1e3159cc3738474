package com.renbelia.mobile.android.documentscan.manual.ui.qr

import androidx.camera.camera2.internal.q_2

/*
Runs a deferred action on the given target, chosen by the action code.
 */
class FragmentActionRunnable(private val target: Any, private val action: Int) : Runnable {
    override fun run() {
        // The target must match the action: a QrCodeFragment for ACTION_RESET, otherwise a q_2; a
        // mismatch throws ClassCastException.
        when (action) {
            ACTION_RESET -> (target as QrCodeFragment).scanOverlayView.reset()
            else -> (target as q_2).p(target)
        }
    }

    companion object {

        private const val ACTION_RESET = 0
    }
}
