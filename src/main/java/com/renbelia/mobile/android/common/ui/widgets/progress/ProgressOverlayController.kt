/*
 * Shows a full-screen progress overlay over an activity's content. The first show() inflates the
 * layout and caches the overlay, its spinner and the content container in the shared
 * ProgressOverlayState. Later calls reuse those views and re-add the overlay only when it has no
 * parent, so repeated calls never stack copies.
 */
package com.renbelia.mobile.android.common.ui.widgets.progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renbelia.mobile.android.common.ui.widgets.R

internal class ProgressOverlayController(
    private val state: ProgressOverlayState
) : AppBarBinding.OverlayListener {
    override fun show() {
        // Create the overlay only once
        var overlay = state.overlayView
        if (overlay == null) {
            val inflater = LayoutInflater.from(state.activity)
            // The layout is inflated with no root, so its size comes from the MATCH_PARENT params
            // that addView passes.
            overlay = inflater.inflate(R.layout.layout_progress_overlay, null)
            state.overlayView = overlay
            state.spinnerView = overlay.findViewById(R.id.progress_spinner)
            // Find the root container of the activity content
            state.contentContainer = state.activity.findViewById(android.R.id.content)
        }

        // Attach to window if not already attached
        if (overlay.parent == null) {
            // If the content container was not found, nothing is added and the overlay's parent
            // stays null, so the next show() tries again.
            state.contentContainer?.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            overlay.visibility = View.VISIBLE
            state.spinnerView?.visibility = View.INVISIBLE
        }
    }
}
