/*
 * Declares a 500 ms sampling interval constant for use after capture.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.camera

const val POST_CAPTURE_SAMPLE_INTERVAL_MS = 500L
