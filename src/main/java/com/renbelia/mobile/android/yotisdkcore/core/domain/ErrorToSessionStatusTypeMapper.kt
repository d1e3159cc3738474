package com.renbelia.mobile.android.yotisdkcore.core.domain

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.YotiDocsError

/**
 * The status a session ends with after an error. An error the user may retry leaves the default
 * status, as the session can still go on; any other error ends it as unexpected. Features map
 * their own errors first and fall back to this.
 */
open class ErrorToSessionStatusTypeMapper : Mapper<Throwable, SessionStatusType> {

    override fun map(from: Throwable): SessionStatusType =
        if (from is YotiDocsError && from.isRetryAllowed) {
            SessionStatusType.default
        } else {
            SessionStatusType.UNEXPECTED_DOCUMENT_SCANNING_ERROR
        }
}
