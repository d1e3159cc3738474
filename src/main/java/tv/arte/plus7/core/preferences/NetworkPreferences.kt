/*
 * Holds the given ArtePreferences privately; no member reads or writes it.
 */
package tv.arte.plus7.core.preferences

class NetworkPreferences(
    private val preferences: ArtePreferences,
)
