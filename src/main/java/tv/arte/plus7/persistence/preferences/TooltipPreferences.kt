package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * Tooltips already shown, read and written through [preferences].
 */
class TooltipPreferences(val preferences: ArtePreferences)
