/*
 * Hosts the profile fragment in one container, adding it once under a fixed tag so it can be found
 * later and its view model refreshed when a dismissal is reported.
 */
package tv.arte.plus7.mobile.presentation.arteclub.profile

import android.os.Bundle
import androidx.fragment.app.commit
import tv.arte.plus7.R

open class ProfileActivity : ProfileBaseActivity() {

    override fun onDismissed() {
        ((supportFragmentManager.findFragmentByTag("PROFILE_FRAGMENT_TAG")) as? ProfileFragment)?.let {
            it.profileViewModel().refresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.fragment_container_view, ProfileFragment(), "PROFILE_FRAGMENT_TAG")
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
