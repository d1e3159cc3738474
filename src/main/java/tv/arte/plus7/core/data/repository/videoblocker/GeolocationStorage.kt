/*
 * Persists one country code and a set of zone names in a private preferences file. Each save
 * writes asynchronously through apply, and each getter reads the stored value back, giving null
 * until that value has been saved.
 */
package tv.arte.plus7.core.data.repository.videoblocker

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the last known country and zones, so a location is known before the network answers.
 */
class GeolocationStorage(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun saveCountry(country: String) {
        preferences.edit().putString(COUNTRY_CODE_PREF_KEY, country).apply()
    }

    fun saveZone(zones: List<String>) {
        // Stored as a set, so duplicate zones collapse and the order is lost when read back.
        preferences.edit().putStringSet(ZONES_PREF_KEY, HashSet(zones)).apply()
    }

    val country: String? get() = preferences.getString(COUNTRY_CODE_PREF_KEY, null)

    val zones: List<String>? get() = preferences.getStringSet(ZONES_PREF_KEY, null)?.toList()

    private companion object {
        const val PREFERENCES_NAME = "geolocation"
        const val COUNTRY_CODE_PREF_KEY = "loc.COUNTRY_CODE"
        const val ZONES_PREF_KEY = "loc.ZONES"
    }
}
