package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * Push opt-in state, read and written through [preferences].
 */
class AirshipPreferences(val preferences: ArtePreferences)
