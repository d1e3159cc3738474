/*
 * Wraps scanner exceptions into the shared error type so later mapping can tell them apart.
 * Conversion failures and camera-view failures get dedicated errors, and every other throwable
 * becomes UnexpectedScanError. In each case the original exception is passed to the new error's
 * constructor.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import com.renbelia.mobile.android.documentcapture.id.domain.DocumentCaptureErrors
import com.renbelia.mobile.android.documentscan.core.domain.model.DocumentCaptureException
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsNoCameraError

/**
 * Declared open, so subclasses may override map.
 */
open class ScanErrorToYotiDocsErrorMapper : Mapper<Throwable, YotiDocsError> {

    override fun map(from: Throwable): YotiDocsError =
        when (from) {
            is DocumentCaptureException.ScanResultConversionException -> DocumentCaptureErrors.ScanResultConversionError(from)
            is DocumentCaptureException.CameraViewException -> YotiDocsNoCameraError(from)
            else -> DocumentCaptureErrors.UnexpectedScanError(from)
        }
}
