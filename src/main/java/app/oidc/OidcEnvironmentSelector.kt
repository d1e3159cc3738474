/*
 * Picks the OIDC environment. Non-debug builds always get production, and debug builds get preprod
 * only when the debug preference flag is true.
 */
package app.oidc

import app.settings2.BuildConfigValues
import tv.arte.plus7.core.model.environmenttypes.OIDCEnvironments
import tv.arte.plus7.core.preferences.PreferenceFactory

class OidcEnvironmentSelector(
    preferenceFactory: PreferenceFactory,
    buildConfigValues: BuildConfigValues
) {

    /**
     * Computed once at construction, so this instance never sees later changes to the flag.
     */
    val environment = when {
        !buildConfigValues.isDebugBuild() -> OIDCEnvironments.OIDC_PROD
        preferenceFactory.debugPreferences.store.getBoolean("debug.USE_SSO_V4_PREPROD", false) -> OIDCEnvironments.OIDC_PREPROD
        else -> OIDCEnvironments.OIDC_PROD
    }
}
