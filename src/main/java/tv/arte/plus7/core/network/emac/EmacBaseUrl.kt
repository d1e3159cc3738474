/*
 * Picks the EMAC base URL once at construction: release builds always get production, while debug
 * builds can be redirected by two debug preference flags.
 */
package tv.arte.plus7.core.network.emac

import app.settings2.BuildConfigValues
import tv.arte.plus7.core.model.environmenttypes.EmacEnvironments
import tv.arte.plus7.core.preferences.PreferenceFactory

/**
 * baseUrl is computed in the initializer, so a flag changed later only takes effect in a new
 * instance.
 */
class EmacBaseUrl(
    preferenceFactory: PreferenceFactory,
    buildConfigValues: BuildConfigValues
) {
    // Debug builds may switch to the dev or preprod environment via debug preferences
    val baseUrl = when {
        // This branch is checked first, so when both flags are set the dev environment wins over
        // preprod.
        buildConfigValues.isDebugBuild() &&
                preferenceFactory.debugPreferences.preferences.getBoolean("debug.USE_DEV_EMAC", false) -> EmacEnvironments.EMAC_DEV.url
        buildConfigValues.isDebugBuild() &&
                preferenceFactory.debugPreferences.preferences.getBoolean("debug.USE_PREPROD_EMAC", false) -> EmacEnvironments.EMAC_PREPROD.url
        else -> EmacEnvironments.EMAC_PROD.url
    }
}
