package com.renbelia.mobile.android.yotisdkcore.core.data

import android.content.SharedPreferences
import com.renbelia.mobile.android.yotisdkcore.core.domain.ISessionStatusRepository
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.SessionStatusType

/**
 * Keeps the status in preferences, so the host app can read it after the SDK's activities ended.
 * A missing or unknown stored name reads as the default status.
 */
class SessionStatusRepository(private val preferences: SharedPreferences) : ISessionStatusRepository {

    override var sessionStatus: SessionStatusType
        get() = preferences.getString(KEY_SESSION_STATUS, null)
            ?.let { name -> SessionStatusType.entries.firstOrNull { it.name == name } }
            ?: SessionStatusType.default
        set(value) {
            preferences.edit().putString(KEY_SESSION_STATUS, value.name).apply()
        }

    companion object {
        const val KEY_SESSION_STATUS = "session_status"
    }
}
