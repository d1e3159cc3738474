package tv.arte.plus7.core.preferences

class FeatureFlagPreferences(
    private val preferences: ArtePreferences,
)
