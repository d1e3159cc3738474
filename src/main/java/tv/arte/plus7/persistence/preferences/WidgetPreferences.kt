package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * Counts of placed home-screen widgets ("widgets.KEY_*_WIDGET"), read and written through [preferences].
 */
class WidgetPreferences(val preferences: ArtePreferences)
