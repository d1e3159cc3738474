/*
 * Turns a failure into a SessionStatusType. The conversion and unexpected-scan errors produced by
 * the sibling error mapper get dedicated statuses, and anything else goes to the base mapper.
 */
package com.renbelia.mobile.android.documentcapture.id.scan

import com.renbelia.mobile.android.documentcapture.id.domain.DocumentCaptureErrors
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType

class ScanErrorToSessionStatusMapper : ErrorToSessionStatusTypeMapper() {
    override fun map(from: Throwable): SessionStatusType =
        when (from) {
            is DocumentCaptureErrors.ScanResultConversionError -> SessionStatusType.STORAGE_ERROR
            is DocumentCaptureErrors.UnexpectedScanError -> SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR
            else -> {
                // Every other throwable, including the no-camera error from the sibling mapper,
                // keeps the base mapping.
                super.map(from)
            }
        }
}
