/*
 * Exposes the given ArtePreferences as preferences; declares no accessors of its own.
 */
package tv.arte.plus7.core.preferences

class SearchPreferences(
    val preferences: ArtePreferences,
)
