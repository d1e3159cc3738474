/*
 * Hosts the settings screen by placing a SettingsFragment in the settings container and forwarding
 * four launch extras to it as fragment arguments under new keys. The fragment is created only on
 * first creation; after a configuration change the fragment manager restores the existing one.
 * Both overrides are final, so subclasses keep this setup and the up-button handling.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.os.Bundle
import android.widget.FrameLayout
import tv.arte.plus7.mobile.R
import views.setUpLayout

open class SettingsActivity : SettingsActivityBase() {

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_mobile)

        // findViewById returns null when the layout has no view with this id, and the ?. call then
        // skips setUpLayout.
        val loadingView = findViewById<FrameLayout>(R.id.settings_loading_view)
        loadingView?.setUpLayout()

        // A saved state means the fragment manager already restored the fragment, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            val extras = intent.extras
            // The "settings_fragment" tag lets other code look this fragment up with
            // findFragmentByTag.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.settings_container,
                    SettingsFragment().apply {
                        // Missing values still get written: if the intent has no extras, both
                        // strings are stored as null and both flags as false.
                        arguments = Bundle().apply {
                            putString(
                                "EXTRA_SETTINGS_FRAGMENT_DEEPLINK_ID",
                                extras?.getString("EXTRA_SETTINGS_DEEPLINK_ID")
                            )
                            putString(
                                "EXTRA_SETTINGS_FRAGMENT_DEEPLINK_LANGUAGE",
                                extras?.getString("EXTRA_SETTINGS_DEEPLINK_LANGUAGE")
                            )
                            // Bundle.getBoolean already returns false for an absent key; the ?:
                            // false handles the case where extras itself is null.
                            putBoolean(
                                "EXTRA_SETTINGS_FRAGMENT_DEEPLINK_IS_PROGRAM",
                                extras?.getBoolean("EXTRA_SETTINGS_DEEPLINK_IS_PROGRAM")
                                    ?: false
                            )
                            putBoolean(
                                "EXTRA_SETTINGS_FRAGMENT_OPEN_LANGUAGE",
                                extras?.getBoolean("EXTRA_SETTINGS_OPEN_LANGUAGE")
                                    ?: false
                            )
                        }
                    },
                    "settings_fragment"
                )
                .commit()
        }
        // This shows the up arrow whose press reaches onSupportNavigateUp below.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    /**
     * Up is routed through the back dispatcher, so it behaves the same as the back key; returning
     * true marks the event handled.
     */
    final override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
