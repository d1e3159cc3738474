package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * Program reminders, read and written through [preferences].
 */
class RemindersPreferences(val preferences: ArtePreferences)
