package com.renbelia.mobile.android.yotisdkcore.core.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType

/**
 * Holds the status of the current session.
 */
interface ISessionStatusRepository {
    var sessionStatus: SessionStatusType
}
