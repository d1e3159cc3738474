package com.renbelia.mobile.android.yotisdkcore.core

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatus

/**
 * Allows to retrieve session code and description.
 */
class SessionStatusProvider constructor(private val sessionStatus: SessionStatus) {

    /** Returns the session status code. */
    val sessionStatusCode: Int get() = sessionStatus.sessionStatus.code

    /** Returns the session status description. */
    val sessionStatusDescription: String get() = sessionStatus.sessionStatus.description
}
