/*
 * User and lifecycle inputs the document screens send in. DocumentViewModelHelper.handleViewEvent
 * acts on the scan-start, permission, cancel and confirm events and ignores all others.
 */
package com.renbelia.mobile.android.documentcapture.view

sealed class DocumentViewEvent {

    @Suppress("UNUSED")
    abstract class AbstractDocumentViewEvent : DocumentViewEvent()

    object CancelDoNotHaveDocument : DocumentViewEvent()

    object ConfirmDoNotHaveDocument : DocumentViewEvent()

    object DoNotHaveDocument : DocumentViewEvent()

    object CreateDocumentResource : DocumentViewEvent()

    /**
     * When true, the helper asks for the camera permission before creating the resource again;
     * when false, it goes straight to the scan.
     */
    data class RetryCreateDocumentResource(val isCameraPermissionNeeded: Boolean) : DocumentViewEvent()

    data class StartScan(val isCameraPermissionNeeded: Boolean) : DocumentViewEvent()

    object CancelCreateDocumentResource : DocumentViewEvent()

    object ViewCreated : DocumentViewEvent()

    object RetryGetDocumentRequirement : DocumentViewEvent()

    object CancelGetDocumentRequirement : DocumentViewEvent()

    object InformedConsentGranted : DocumentViewEvent()

    object InformedConsentDenied : DocumentViewEvent()

    object CameraPermissionGranted : DocumentViewEvent()

    /**
     * The helper ignores shouldShowRationale, so any denial leads to the permission-denied screen.
     */
    data class CameraPermissionsDenied(val shouldShowRationale: Boolean) : DocumentViewEvent()

    /** The user read a screen's guidance and goes on to the scan, asked for the camera first if needed. */
    data class HonouredButtonPressed(val requestCameraPermission: Boolean) : DocumentViewEvent()
}
