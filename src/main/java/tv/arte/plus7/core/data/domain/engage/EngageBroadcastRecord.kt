package tv.arte.plus7.core.data.domain.engage

import tv.arte.plus7.core.preferences.DebugPreferences

/**
 * Keeps the time of the last Engage broadcast the app received, for the debug screens.
 */
fun DebugPreferences.recordEngageBroadcast() {
    preferences.putLong(System.currentTimeMillis(), "debug.LAST_ENGAGE_BROADCAST")
}
