/*
 * Hosts profile editing by inflating the activity layout and adding an EditProfileFragment into
 * its container.
 */
package tv.arte.plus7.mobile.presentation.arteclub.editprofile

import android.os.Bundle
import androidx.fragment.app.commit
import dagger.hilt.android.AndroidEntryPoint
import tv.arte.plus7.mobile.R

@AndroidEntryPoint
open class EditProfileActivity : EditProfileHiltActivity() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.edit_profile_container, EditProfileFragment())
            }
        }
    }

    final override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
