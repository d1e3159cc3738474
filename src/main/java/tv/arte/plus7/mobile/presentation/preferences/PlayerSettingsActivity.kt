package tv.arte.plus7.mobile.presentation.preferences

import android.os.Bundle
import android.widget.FrameLayout
import views.setUpLayout

// Functionality: To handle player settings.
class PlayerSettingsActivity : PlayerSettingsActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState) // Call to onCreate of base class
        setContentView(2131558428) // Set content view
        findViewById<FrameLayout>(2131362515)?.setUpLayout()
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(2131362515, PlayerSettingsFragment()).commit()  // Adding fragment
        }
    }

    /**
     * Toolbar up behaves like back. Returning true marks it handled.
     */
    override fun onSupportNavigateUp(): Boolean { // Handle toolbar back button
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
