/*
 * Wraps a session status repository, passing reads and writes of the status straight through to
 * it, and adds a reset that writes SessionStatusType.default back.
 */
package com.renbelia.mobile.android.yotisdkcore.core.domain.model

import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository

class SessionStatus(
    private val repository: ISessionStatusRepository
) : ISessionStatusRepository {

    override var sessionStatus: SessionStatusType
        get() = repository.sessionStatus
        set(sessionStatusType) {
            repository.sessionStatus = sessionStatusType
        }

    fun resetSessionStatusType() {
        sessionStatus = SessionStatusType.default
    }
}
