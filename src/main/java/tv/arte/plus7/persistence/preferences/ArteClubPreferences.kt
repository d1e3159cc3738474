package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * The signed-in club user, read and written through [preferences].
 */
class ArteClubPreferences(val preferences: ArtePreferences)
