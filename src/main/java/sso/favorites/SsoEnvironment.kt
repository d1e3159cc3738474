/*
 * Picks the SSO v4 base URL once, at construction. Builds use production unless a debug build has
 * the debug preference set, in which case they use preprod.
 */
package sso.favorites

import app.settings2.BuildConfigValues
import tv.arte.plus7.core.model.environmenttypes.SSOV4Environments
import tv.arte.plus7.core.preferences.PreferenceFactory

class SsoEnvironment(
    preferenceFactory: PreferenceFactory,
    buildConfigValues: BuildConfigValues
) {
    private val usePreprodSsoV4: Boolean =
        if (buildConfigValues.isDebug()) {
            preferenceFactory.debugPreferences.preferences.getBoolean(
                "debug.USE_SSO_V4_PREPROD",
                false
            )
        } else {
            false
        }
    val baseUrl = if (usePreprodSsoV4) {SSOV4Environments.SSO_PREPROD.url} else { SSOV4Environments.SSO_PROD.url }
}
