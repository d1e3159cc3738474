/*
 * Converts a text-extraction failure into a RetryableDocumentException that the rest of the flow
 * can show and act on. map carries the failure's retry flag across unchanged and keeps the
 * original exception as the throwable. The private extension turns each extraction detail into a
 * domain Reason; any detail it does not name becomes Reason.UNKNOWN.
 */
package com.renbelia.mobile.android.documentcapture.id.data2

import com.renbelia.mobile.android.documentcapture.id.domain.RetryableDocumentException
import com.renbelia.mobile.android.documentcapture.id.domain.RetryableDocumentException.Reason
import com.renbelia.mobile.android.documentcapture.id.extraction.TextExtractionException
import com.renbelia.mobile.android.documentcapture.id.extraction.TextExtractionResponse.Failure.Issue.TextExtractionDetail
import com.renbelia.mobile.android.yotidocs.common.Mapper

class TextExtractionExceptionToEntityMapper :
    Mapper<TextExtractionException, RetryableDocumentException> {

    /**
     * Example: a failure with detail TOO_BLURRY and retryPossible true yields Reason.TOO_BLURRY
     * with isRetryPossible true. Passing from as throwable keeps the source exception reachable
     * for logging.
     */
    override fun map(from: TextExtractionException): RetryableDocumentException {
        return RetryableDocumentException(
            reason = from.detail.toReason(),
            isRetryPossible = from.retryPossible,
            throwable = from
        )
    }

    /**
     * Several details map one-to-one onto Reason values of a different name, such as
     * WRONG_DOCUMENT_UPLOADED to INVALID and WRONG_NUMBER_OF_PAGES to WRONG_PAGES. The else branch
     * makes the when exhaustive, so an unlisted detail falls to UNKNOWN instead of throwing.
     */
    private fun TextExtractionDetail.toReason(): Reason {
        // MISSING_BACK_PAGE and MISSING_SIDE are both reported as Reason.MISSING_BACK_PAGE
        return when (this) {
            TextExtractionDetail.DUPLICATED_DOCUMENT -> Reason.DUPLICATED
            TextExtractionDetail.WRONG_DOCUMENT_UPLOADED -> Reason.INVALID
            TextExtractionDetail.UNSUPPORTED_DOCUMENT -> Reason.UNSUPPORTED
            TextExtractionDetail.WRONG_NUMBER_OF_PAGES -> Reason.WRONG_PAGES
            TextExtractionDetail.DOCUMENT_IS_EXPIRED -> Reason.EXPIRED
            TextExtractionDetail.NO_DOCUMENT -> Reason.NO_DOCUMENT
            TextExtractionDetail.FACE_NOT_FOUND -> Reason.FACE_NOT_FOUND
            TextExtractionDetail.OUT_OF_BOUNDS -> Reason.OUT_OF_BOUNDS
            TextExtractionDetail.BAD_ANGLE -> Reason.BAD_ANGLE
            TextExtractionDetail.TOO_BLURRY -> Reason.TOO_BLURRY
            TextExtractionDetail.OUT_OF_FOCUS -> Reason.OUT_OF_FOCUS
            TextExtractionDetail.UNABLE_TO_OCR -> Reason.UNABLE_TO_OCR
            TextExtractionDetail.SCREEN_CAPTURE -> Reason.SCREEN_CAPTURE
            TextExtractionDetail.LOW_RESOLUTION -> Reason.LOW_RESOLUTION
            TextExtractionDetail.GLARE_OBSTRUCTION -> Reason.GLARE_OBSTRUCTION
            TextExtractionDetail.NO_COLOR -> Reason.NO_COLOR
            TextExtractionDetail.UNABLE_TO_READ_BARCODE -> Reason.UNABLE_TO_READ_BARCODE
            TextExtractionDetail.NO_BARCODE -> Reason.NO_BARCODE
            TextExtractionDetail.MISSING_BACK_PAGE -> Reason.MISSING_BACK_PAGE
            TextExtractionDetail.MISSING_SIDE -> Reason.MISSING_BACK_PAGE
            else -> Reason.UNKNOWN
        }
    }
}
