package tv.arte.plus7.mobile.presentation.preferences

import android.os.Bundle

// Functionality: To handle privacy activity.
class PrivacyActivity : PrivacyActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState) // Call to onCreate of base class
        setContentView(2131558428) // Set content view
        // Only on first creation, so a restored fragment is not added twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(2131362515, PrivacySettingsFragment()).commit() // Adding fragment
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
