/*
 * Keeps an ArtePreferences instance in a private field and adds no members.
 */
package tv.arte.plus7.core.preferences

class UnusedPreferences(
    private val preferences: ArtePreferences,
)
