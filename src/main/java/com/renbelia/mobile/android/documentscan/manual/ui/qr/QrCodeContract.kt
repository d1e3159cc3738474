/*
 * Screen callbacks the QR presenter drives: one success path carrying the capture result, plus
 * separate failure paths for an unrecognized Aadhaar code and any other error.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.qr

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureException
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult

internal interface QrCodeContract {
    interface View {

        fun finishWithScanResult(documentCaptureResult: DocumentCaptureResult)
        fun displayErrorState(throwable: Throwable)
        fun showWrongDocumentScannedError(exception: DocumentCaptureException.AadhaarQrCodeNotRecognizedException)
    }
}
