/*
 * One click listener serves two screens, chosen by kind: kind 0 treats the fragment as a
 * SettingsFragment, starting the onboarding-retake call in its view scope and opening onboarding,
 * while any other kind treats it as an AboutFragment and opens the privacy policy link.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.base.ArteActivity

class SettingsClickListener(
    private val fragment: Fragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind is 0 but the fragment is not a
                // SettingsFragment.
                val settingsFragment = fragment as SettingsFragment
                // launch does not wait for the block, and the block is cancelled if the fragment's
                // view is destroyed.
                settingsFragment.viewLifecycleOwner.lifecycleScope.launch {
                    settingsFragment.onRetakeOnBoardingTourClicked()
                }
                (settingsFragment.activity as? ArteActivity)?.navigator?.openOnboarding(null)
            }
            else -> {
                val aboutFragment = fragment as AboutFragment
                // Opens the privacy policy, whose URL AboutFragment reads but keeps no listener for.
                aboutFragment.navigator.openDeeplink(aboutFragment.getString(R.string.settings__privacy_policy_url))
            }
        }
    }
}
