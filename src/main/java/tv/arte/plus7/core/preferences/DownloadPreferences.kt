package tv.arte.plus7.core.preferences

class DownloadPreferences(
    private val preferences: ArtePreferences,
)
