/*
 * Exposes an ArtePreferences store as a public property and adds no logic.
 */
package tv.arte.plus7.core.preferences

public class UserPreferences(
    val preferences: ArtePreferences,
)
