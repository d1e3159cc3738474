/*
 * Inputs to the camera screen: a frame to process, or a user or review action.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.camera

import app.image3.ImageFrame

sealed class Event {

    class ProcessFrame(val image: ImageFrame) : Event()

    object OnPageReviewed : Event()
    object OnReject : Event()
    object OnManualCaptureClick : Event()
}
