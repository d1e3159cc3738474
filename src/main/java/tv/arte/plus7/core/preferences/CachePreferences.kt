/*
 * Keeps the given ArtePreferences private; declares no members that use it.
 */
package tv.arte.plus7.core.preferences

class CachePreferences(
    private val preferences: ArtePreferences,
)
