/*
 * Exposes an ArtePreferences store and build config values as public properties, with no logic.
 */
package tv.arte.plus7.core.preferences

import app.settings2.BuildConfigValues

public class BuildPreferences(
    val preferences: ArtePreferences,
    val buildConfigValues: BuildConfigValues,
)
