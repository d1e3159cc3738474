/*
 * Abstraction the QR presenter depends on to turn a scanned payload into a result Single.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.qr

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult

import io.reactivex.Single

interface IAadhaarQrCodeProcessorInteractor {

    fun processQrCode(payload: String): Single<DocumentCaptureResult>

}
