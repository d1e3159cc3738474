package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * The TV app's watch-next row, read and written through [preferences].
 */
class WatchNextPreferences(val preferences: ArtePreferences)
