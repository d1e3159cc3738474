package com.renbelia.mobile.android.documentcapture.id.ui

import com.renbelia.mobile.android.documentcapture.id.domain.RetryableDocumentException
import com.renbelia.mobile.android.yotisdkcore.core.domain.ErrorToSessionStatusTypeMapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType

/**
 * Maps [Throwable] to [SessionStatusType]: a [RetryableDocumentException] maps to the default
 * status when retry is allowed and to [SessionStatusType.USER_WRONG_SUBMISSION] otherwise
 */
internal class DocumentErrorToSessionStatusMapper : ErrorToSessionStatusTypeMapper() {

    /**
     * Only RetryableDocumentException is handled here; every other Throwable falls through to the
     * base mapper.
     */
    override fun map(from: Throwable) =
        if (from is RetryableDocumentException) {
            // A retryable error keeps the default status so the session can continue.
            if (from.isRetryAllowed) {
                SessionStatusType.default
            }
            else {
                SessionStatusType.USER_WRONG_SUBMISSION
            }
        } else {
            super.map(from)
        }

}
