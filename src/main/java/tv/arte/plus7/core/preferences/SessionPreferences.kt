/*
 * Holds an ArtePreferences instance privately and declares no members of its own.
 */
package tv.arte.plus7.core.preferences

class SessionPreferences(
    private val preferences: ArtePreferences,
)
