package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * Update prompts, read and written through [preferences].
 */
class UpdatesPreferences(val preferences: ArtePreferences)
