/*
 * Holds the activity and overlay views that ProgressOverlayController shares. The controller
 * property wires that controller, built on this same state, and the handler into a new
 * AppBarBinding.
 */
package com.renbelia.mobile.android.common.ui.widgets.progress

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

internal class ProgressOverlayState(
    val activity: FragmentActivity,
    handler: Handler
) {
    var overlayView: View? = null
    var spinnerView: View? = null
    var contentContainer: ViewGroup? = null

    /**
     * The view fields are declared above this property, so they are already null when the
     * controller receives this state.
     */
    val controller: AppBarBinding = ProgressOverlayController(this).let { controller ->
        AppBarBinding().apply {
            this.overlayController = controller
            this.handler = handler
        }
    }
}
