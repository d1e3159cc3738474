package tv.arte.plus7.core.preferences

import logging.AppLogger

class DebugPreferences(
    val preferences: ArtePreferences
) {
    /** The store the debug screens read and write under their own keys. */
    val store: ArtePreferences get() = preferences

    /**
     * Stays false unless the debug key was explicitly set to true.
     */
    fun isProxyRefreshEnabled(): Boolean {
        return preferences.getBoolean(
            "debug.KEY_ENABLE_REFRESH_DATA_WHEN_USING_PROXY",
            false
        )
    }

    /**
     * Writes every stored preference, key and value, to the debug log.
     */
    fun logUserPreferences() {
        preferences.sharedPreferences.all.forEach { (key, value) ->
            AppLogger.d("%s = %s", key, value)
        }
    }
}
