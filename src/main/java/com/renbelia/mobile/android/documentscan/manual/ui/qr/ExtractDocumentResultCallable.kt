/*
 * Builds a capture result from a QR payload by running the interactor's extractor three times on
 * the same string, for address, holder and document data. Document and media are left null.
 */
package com.renbelia.mobile.android.documentscan.manual.ui.qr

import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureResult

import java.util.concurrent.Callable

class ExtractDocumentResultCallable(
    private val interactor: AadhaarQrCodeProcessorInteractor,
    private val payload: String
) : Callable<DocumentCaptureResult> {

    override fun call(): DocumentCaptureResult {
        // Any exception an extractor throws leaves call, and under Single.fromCallable it becomes
        // the Single's error, which the presenter routes to the view.
        interactor.resultExtractor.run {
            val address = extractAddressInformation(payload)
            val holder = extractHolderInformation(payload)
            val documentData = extractDocumentData(payload)
            return DocumentCaptureResult(
                address = address,
                document = null,
                holder = holder,
                media = null,
                documentData = documentData
            )
        }
    }

}
