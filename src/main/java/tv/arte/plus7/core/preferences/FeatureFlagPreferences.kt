/*
 * Exposes the given ArtePreferences as preferences; adds no flag accessors itself.
 */
package tv.arte.plus7.core.preferences

class FeatureFlagPreferences(
    val preferences: ArtePreferences,
)
