/*
 * Groups capture failures under one sealed base so a when over them can cover every case; each
 * subtype sets whether it takes a message, a cause or both.
 */
package com.renbelia.mobile.android.documentscan.core.domain.model

sealed class DocumentCaptureException(
    message: String? = null,
    cause: Throwable? = null
) : Exception(message, cause) {

    /**
     * This subtype is abstract and open, unlike the final ones, so custom capture errors can be
     * added to this hierarchy.
     */
    abstract class CustomCaptureException(
        message: String? = null,
        cause: Throwable? = null
    ) : DocumentCaptureException(message = message, cause = cause)

    class DocumentCaptureFailedException(
        message: String,
        cause: Throwable? = null
    ) : DocumentCaptureException(message = message, cause = cause)

    class CameraViewException(cause: Throwable) : DocumentCaptureException(cause = cause)

    class ScanResultConversionException(cause: Throwable? = null) :
        DocumentCaptureException(cause = cause)

    class BlinkCameraEventException(cause: Throwable? = null) :
        DocumentCaptureException(cause = cause)

    /**
     * Carries a string resource id alongside the optional message, so the failure can be resolved
     * to a resource text.
     */
    class AadhaarQrCodeNotRecognizedException(
        val messageResId: Int,
        message: String? = null,
        cause: Throwable? = null
    ) : DocumentCaptureException(message = message, cause = cause)
}
