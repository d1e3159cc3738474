package tv.arte.plus7.core.preferences

class AdPreferences(
    private val preferences: ArtePreferences,
)
