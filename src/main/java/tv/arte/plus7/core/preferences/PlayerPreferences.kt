package tv.arte.plus7.core.preferences

/**
 * Declares no members beyond the wrapped ArtePreferences.
 */
class PlayerPreferences(
    val preferences: ArtePreferences
)
