package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * The A/B testing group, read and written through [preferences].
 */
class AbTestingPreferences(val preferences: ArtePreferences)
