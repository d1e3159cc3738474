/*
 * Debug settings screen that hosts SettingsFragment2 in the settings container, locks phones to
 * portrait orientation and applies window insets to the container.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.widget.FrameLayout
import insets.applyInsets
import tv.arte.plus7.mobile.R

class DebugActivity : HiltDebugActivity() {

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isTablet = resources.getBoolean(R.bool.isTablet)
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        setContentView(R.layout.activity_settings)

        val frameLayout: FrameLayout = findViewById(R.id.settings_container)
        applyInsets(frameLayout)

        // After a recreation the fragment manager restores the fragment on its own, and replacing
        // it again would discard the restored instance for a fresh one.
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.settings_container, SettingsFragment2())
            ft.commit()
        }
    }
}
