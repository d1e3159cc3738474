/*
 * Turns a scanned Aadhaar QR payload into a capture result lazily. Nothing runs until the Single
 * is subscribed; then ExtractDocumentResultCallable does the extraction on the IO scheduler.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.qr

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult
import com.renbelia.mobile.android.documentscan.manual.domain.extractors.aadhaar.AadhaarQrCodeResultExtractor

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * ExtractDocumentResultCallable reads resultExtractor through this instance.
 */
class AadhaarQrCodeProcessorInteractor(val resultExtractor: AadhaarQrCodeResultExtractor) :
    IAadhaarQrCodeProcessorInteractor {

    override fun processQrCode(payload: String): Single<DocumentCaptureResult> {
        return Single.fromCallable(ExtractDocumentResultCallable(this, payload)).subscribeOn(Schedulers.io())
    }

}
