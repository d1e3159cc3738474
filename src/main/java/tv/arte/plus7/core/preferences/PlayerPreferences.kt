package tv.arte.plus7.core.preferences

import tv.arte.plus7.core.data.repository.videoblocker.GeolocationStorage

/**
 * Declares no members beyond the wrapped ArtePreferences.
 */
class PlayerPreferences(
    val preferences: ArtePreferences
) {
    private var geolocationStorage: GeolocationStorage? = null

    /** The player's settings, with the store of the last location the country is read from. */
    constructor(preferences: ArtePreferences, geolocationStorage: GeolocationStorage) : this(preferences) {
        this.geolocationStorage = geolocationStorage
    }

    /** The country code of the last location, null before the first one (or without a location store). */
    fun country(): String? = geolocationStorage?.country
}
