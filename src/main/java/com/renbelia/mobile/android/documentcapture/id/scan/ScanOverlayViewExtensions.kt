/*
 * Sets the scan frame margins on the overlay view, either through a window-insets listener or from
 * fixed dimension resources, depending on WindowInsetsSupport.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import androidx.core.view.ViewCompat

import app.ui2.CallbackAdapter

import com.renbelia.mobile.android.commonui.WindowInsetsSupport
import com.renbelia.mobile.android.documentcapture.id.R
import com.renbelia.mobile.android.documentscan.core.ui.helper.DocumentScanOverlayView

/** Applies scanner frame's margins */
internal fun DocumentScanOverlayView.applyScanFrameMargins() {
    // When insets are enabled, a CallbackAdapter is installed as the insets listener and the fixed
    // margins below are not applied.
    if (WindowInsetsSupport.isEnabled()) {
        ViewCompat.setOnApplyWindowInsetsListener(this, CallbackAdapter(this))
    } else {
        val topMargin: Float =
            resources.getDimension(R.dimen.yds_document_reader_scan_vertical_margin_top)
        val bottomMargin: Float =
            resources.getDimension(R.dimen.yds_document_reader_scan_vertical_margin_bottom)
        val horizontalMargin: Float =
            resources.getDimension(R.dimen.yds_document_reader_scan_horizontal_margin)
        // Values are pixels, as getDimension returns them.
        setScanFrameMargins(topMargin, bottomMargin, horizontalMargin)
    }
}
