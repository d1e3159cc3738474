package tv.arte.plus7.mobile.presentation.preferences

import android.os.Bundle
import android.widget.FrameLayout
import tv.arte.plus7.mobile.R
import views.setUpLayout

// Functionality: To handle player settings.
class PlayerSettingsActivity : PlayerSettingsActivityBase() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState) // Call to onCreate of base class
        setContentView(R.layout.activity_fragment_content) // Set content view
        findViewById<FrameLayout>(R.id.fragment_content)?.setUpLayout()
        // Only on first creation. After recreation the fragment manager restores the fragment, and
        // adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_content, PlayerSettingsFragment()).commit()  // Adding fragment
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
