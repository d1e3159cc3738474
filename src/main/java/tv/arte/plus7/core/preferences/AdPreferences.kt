/*
 * Exposes the given ArtePreferences as preferences; declares no accessors of its own.
 */
package tv.arte.plus7.core.preferences

class AdPreferences(
    val preferences: ArtePreferences,
)
