/*
 * Acts as a one-argument callback whose kind selects the action. Kind 0 forwards a Boolean to the
 * playback fragment's state observer. Other kinds store, as a debug preference, whether the chosen
 * SSO v4 environment is preprod.
 */
package tv.arte.plus7.mobile.presentation.playback

import androidx.fragment.app.Fragment
import tv.arte.plus7.core.model.environmenttypes.SSOV4Environments
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2

class PlaybackSettingsCallback(private val fragment: Fragment, private val kind: Int) :
    (Any?) -> Unit {

    /**
     * A null p, or one not matching kind, fails its cast.
     */
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> (fragment as PlaybackCallbacks).stateObserver.onChanged(p as Boolean)
            else -> {
                val environments = p as SSOV4Environments
                val debugPreferences = (fragment as SettingsFragment2).getPreferenceFactory().getDebugPreferences()
                // Only SSO_PREPROD stores true; every other environment stores false.
                debugPreferences.store.putBoolean(
                    "debug.USE_SSO_V4_PREPROD",
                    environments == SSOV4Environments.SSO_PREPROD
                )
            }
        }
    }
}
