/*
 * Declares an aspect ratio of 1.0, a square, for the QR view.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.qr

const val QR_ASPECT_RATIO = 1.0f
