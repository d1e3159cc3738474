/*
 * Holds which camera to use; automatic capture is on unless stated.
 */
package com.renbelia.mobile.android.yotisdkcore.feature.liveness.domain

data class CaptureCameraProperties(
    val useBackCamera: Boolean,
    val isAutomaticCapture: Boolean = true
)
