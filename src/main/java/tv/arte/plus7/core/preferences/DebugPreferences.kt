package tv.arte.plus7.core.preferences

class DebugPreferences(
    val preferences: ArtePreferences
) {
    /**
     * Stays false unless the debug key was explicitly set to true.
     */
    fun isProxyRefreshEnabled(): Boolean {
        return preferences.getBoolean(
            "debug.KEY_ENABLE_REFRESH_DATA_WHEN_USING_PROXY",
            false
        )
    }
}
