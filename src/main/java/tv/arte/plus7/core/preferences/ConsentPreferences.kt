/*
 * Holds the shared ArtePreferences store; declares no members.
 */
package tv.arte.plus7.core.preferences

class ConsentPreferences(
    private val preferences: ArtePreferences
)
