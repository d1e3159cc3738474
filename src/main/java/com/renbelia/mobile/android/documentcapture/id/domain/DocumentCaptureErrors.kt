package com.renbelia.mobile.android.documentcapture.id.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsFeatureError

/** The ways capturing a document's pages fails. */
sealed class DocumentCaptureErrors(cause: Throwable) : YotiDocsFeatureError(cause) {

    /** The scan's result could not be turned into the image to upload. */
    class ScanResultConversionError(cause: Throwable) : DocumentCaptureErrors(cause)

    /** The scan stopped for any other reason, the scan engine refusing to start among them. */
    class UnexpectedScanError(cause: Throwable) : DocumentCaptureErrors(cause)
}
