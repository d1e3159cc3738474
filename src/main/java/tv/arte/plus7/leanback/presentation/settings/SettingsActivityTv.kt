/*
 * Hosts the TV settings screen. It adjusts the configuration before resources are used and adds
 * the settings fragments on first creation only. It reads the requested settings type from the
 * intent extras, falling back to MAIN_SETTINGS, and hands back presses to a dedicated handler.
 */
package tv.arte.plus7.leanback.presentation.settings

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.activity.addCallback
import androidx.fragment.app.commit

import bindings.SettingsBinding
import tv.arte.plus7.R
import tv.arte.plus7.leanback.ArteTvActivity
import appconfig.ConfigurationOverrides
import logging.AppLog

class SettingsActivityTv : ArteTvActivity() {
    companion object {
        @JvmField
        val DEFAULT_TYPE_INDEX = 0
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(ConfigurationOverrides.adjust(this, overrideConfiguration))
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // An empty Configuration goes through the override above, so ConfigurationOverrides
        // decides the values; this has to happen before resources are first loaded.
        applyOverrideConfiguration(Configuration())
    }

    lateinit var binding: SettingsBinding

    var settingsType = SettingsType.MAIN_SETTINGS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_settings_tv)

        val fragment = SettingsFragmentTv()

        fragment.arguments = intent.extras

        // After recreation the fragment manager restores its fragments itself, so adding them
        // again would stack duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager
                .commit {
                    add(R.id.settings_content, fragment)
                }
        }

        // Without extras the field keeps MAIN_SETTINGS; this runs on every creation, including
        // recreation.
        intent.extras?.let {
            settingsType = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        "ARTE_SETTINGS_TYPE_EXTRA",
                        SettingsType::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializable("ARTE_SETTINGS_TYPE_EXTRA") as SettingsType?
                }
            } catch (e: Exception) {
                AppLog.instance.logThrowable(
                    e,
                    "Bundle.serializable failed to retrieve data for key <ARTE_SETTINGS_TYPE_EXTRA>"
                )
                // A missing key, a value of another type or any thrown exception all end in
                // MAIN_SETTINGS.
                null
            } ?: SettingsType.MAIN_SETTINGS
        }

        // The settings pages: the main page, whose entries open the others in its place.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                add(R.id.settings_content, MainPreferencesFragmentTv())
            }
        }

        // The callback is tied to this activity's lifecycle and is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressed = SettingsBackPressedHandler(this))
    }
}
