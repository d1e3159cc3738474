package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences
import android.content.Context

/**
 * Onboarding pages already seen, read and written through [preferences].
 */
class OnBoardingPreferences(val preferences: ArtePreferences, val context: Context)
