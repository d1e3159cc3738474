package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences

/**
 * Cached menu pages per language ("menu.pages_<lang>" and "menu.pages_timestamp_<lang>").
 */
class PagesPreferences(val preferences: ArtePreferences)
