package tv.arte.plus7.core.preferences

class SearchPreferences(
    private val preferences: ArtePreferences,
)
