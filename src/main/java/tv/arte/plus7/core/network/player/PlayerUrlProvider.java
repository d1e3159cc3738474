/*
 * Picks the player base URL once, at construction, from the build type and debug preferences, and
 * exposes it as playerUrl; later preference changes do not affect an existing instance.
 */
package tv.arte.plus7.core.network.player;

import app.settings2.BuildConfigValues;
import tv.arte.plus7.core.model.environmenttypes.PlayerEnvironments;
import tv.arte.plus7.core.preferences.PreferenceFactory;

public final class PlayerUrlProvider {
    public final String playerUrl;

    public PlayerUrlProvider(PreferenceFactory preferenceFactory, BuildConfigValues buildConfigValues) {
        String url;
        String string;
        // Debug builds may switch to the dev or pre-production player.
        if (buildConfigValues.isDebug() && preferenceFactory.getDebugPreferences().preferences.getBoolean("debug.USE_DEV_PLAYER", false)) {
            url = PlayerEnvironments.PLAYER_DEV.getUrl();
        } else {
            // Checked only when the dev flag is off, so the dev player wins if both flags are set;
            // release builds never read either flag and always get production.
            if (buildConfigValues.isDebug() && preferenceFactory.getDebugPreferences().preferences.getBoolean("debug.USE_PREPROD_PLAYER", false)) {
                string = PlayerEnvironments.PLAYER_PREPROD.getUrl();
            } else {
                string = PlayerEnvironments.PLAYER_PROD.getUrl();
            }
            url = string;
        }
        this.playerUrl = url;
    }
}
