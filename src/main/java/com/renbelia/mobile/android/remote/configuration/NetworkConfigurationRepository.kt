package com.renbelia.mobile.android.remote.configuration

import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** How the requests of one session may be tracked. */
data class NetworkConfiguration(
    val sessionId: String,
    val isIpTrackingEnabled: Boolean
)

/**
 * Keeps the network configuration of the current session in the network configuration
 * preferences, so the remote layer can read it for the session's requests.
 */
class NetworkConfigurationRepository(
    private val preferences: SharedPreferences
) {
    suspend fun save(configuration: NetworkConfiguration): Unit = withContext(Dispatchers.IO) {
        preferences.edit()
            .putString(KEY_SESSION_ID, configuration.sessionId)
            .putBoolean(KEY_IP_TRACKING_ENABLED, configuration.isIpTrackingEnabled)
            .apply()
    }

    /** Null when none was saved, or the one saved is another session's. */
    suspend fun get(sessionId: String): NetworkConfiguration? = withContext(Dispatchers.IO) {
        preferences.getString(KEY_SESSION_ID, null)
            ?.takeIf { it == sessionId }
            ?.let { NetworkConfiguration(it, preferences.getBoolean(KEY_IP_TRACKING_ENABLED, false)) }
    }

    suspend fun clear(): Unit = withContext(Dispatchers.IO) {
        preferences.edit().remove(KEY_SESSION_ID).remove(KEY_IP_TRACKING_ENABLED).apply()
    }

    private companion object {
        const val KEY_SESSION_ID = "session_id"
        const val KEY_IP_TRACKING_ENABLED = "ip_tracking_enabled"
    }
}
