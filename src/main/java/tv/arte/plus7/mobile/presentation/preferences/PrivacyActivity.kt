package tv.arte.plus7.mobile.presentation.preferences

import android.os.Bundle
import tv.arte.plus7.mobile.R

// Functionality: To handle privacy activity.
class PrivacyActivity : PrivacyActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState) // Call to onCreate of base class
        setContentView(R.layout.activity_fragment_content) // Set content view
        // Only on first creation, so a restored fragment is not added twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_content, PrivacySettingsFragment()).commit() // Adding fragment
        }
    }

    /**
     * Up is routed to back handling and reported as consumed.
     */
    override fun onSupportNavigateUp(): Boolean { // Handle toolbar back button
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
