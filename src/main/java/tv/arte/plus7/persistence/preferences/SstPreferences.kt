package tv.arte.plus7.persistence.preferences

import tv.arte.plus7.core.preferences.ArtePreferences
import tv.arte.plus7.service.servertime.ServerTimeProvider

/**
 * Server-side tracking state; times come from [serverTimeProvider].
 */
class SstPreferences(val preferences: ArtePreferences, val serverTimeProvider: ServerTimeProvider)
