package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * Geolocation results, read and written through [preferences].
 */
class LocationPreferences(val preferences: ArtePreferences)
