package tv.arte.plus7.core.preferences

class DownloadPreferences(
    val preferences: ArtePreferences,
)
