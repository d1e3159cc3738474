/*
 * Defines the document capture failures as subclasses of YotiDocsFeatureError, which receives each
 * one's cause and retry flag.
 */
package com.renbelia.mobile.android.documentcapture.domain.model

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsFeatureError

/**
 * Document feature error.
 *
 */
abstract class DocumentFeatureError(
        cause: Throwable? = null,
        retryAllowed: Boolean = false
) : YotiDocsFeatureError(cause, retryAllowed) {

    /**
     * Singleton with no cause, and retry disallowed by the constructor defaults; the next case is
     * the same.
     */
    object DocumentCountryNotListedError : DocumentFeatureError()

    object DocumentNotOwnedError : DocumentFeatureError()

    /**
     * Wraps a core error as the cause and takes over its isRetryAllowed flag, as the
     * resource-creation case below does too.
     */
    data class DocumentRequirementError(val errorCause: YotiDocsError) :
            DocumentFeatureError(errorCause, errorCause.isRetryAllowed)

    data class DocumentResourceCreationError(val errorCause: YotiDocsError) :
            DocumentFeatureError(errorCause, errorCause.isRetryAllowed)
}
