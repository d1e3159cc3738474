/*
 * Picks the SSO base URL once, at construction, from the build type and two debug preferences, and
 * exposes it as ssoUrl; the value is fixed for the instance's lifetime.
 */
package tv.arte.plus7.core.network.sso;

import app.settings2.BuildConfigValues;
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments;
import tv.arte.plus7.core.preferences.PreferenceFactory;

public final class SsoUrlProvider {
    public final String ssoUrl;

    public SsoUrlProvider(PreferenceFactory preferenceFactory, BuildConfigValues buildConfigValues) {
        String string;
        // Debug builds may switch to the pre-production or dev SSO.
        if (buildConfigValues.isDebug() && preferenceFactory.getDebugPreferences().getPreferences().getBoolean("debug.USE_SSO_PREPROD", false)) {
            string = SSOEnvironments.SSO_PREPROD.getUrl();
        } else if (buildConfigValues.isDebug() && preferenceFactory.getDebugPreferences().getPreferences().getBoolean("debug.USE_SSO_DEV", false)) {
            string = SSOEnvironments.SSO_DEV.getUrl();
        } else {
            string = SSOEnvironments.SSO_PROD.getUrl();
        }
        this.ssoUrl = string;
    }
}
