/*
 * Holds preferences, a Context and an AirshipSDK, and defines three privacy reminder intervals
 * with display labels.
 */
package tv.arte.plus7.persistence.preferences

import android.content.Context
import tv.arte.plus7.core.preferences.ArtePreferences
import tv.arte.plus7.service.gcm.AirshipSDK

class PrivacyPreferences(
  val preferences: ArtePreferences,
  private val context: Context,
  private val airshipSDK: AirshipSDK
) {
  companion object {
    /**
     * The label is a plain string, and no duration value is stored.
     */
    enum class NextPrivacyReminder(val label: String) {
      THIRTEEN_MONTH("13 Month"),
      ONE_DAY("1 Day"),
      ONE_MINUTE("1 Min")
    }
  }
}
