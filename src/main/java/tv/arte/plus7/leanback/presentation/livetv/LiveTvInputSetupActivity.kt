/*
 * Shows the live TV input setup layout, and sends every configuration override through
 * ConfigurationOverrides.adjust. The empty Configuration applied in attachBaseContext goes through
 * that same adjustment, so the adjusted values are in place before onCreate inflates the layout.
 */
package tv.arte.plus7.leanback.presentation.livetv

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import base.BaseActivity
import injection.TvComponentImpl
import injection.TvInjector
import appconfig.ConfigurationOverrides
import tv.arte.plus7.R

/**
 * Activity that only shows the live TV input setup layout.
 */
class LiveTvInputSetupActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        val tvComponent = (applicationContext as TvInjector).tvComponent() as TvComponentImpl
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_livetv_input_setup)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        applyOverrideConfiguration(Configuration())
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // The super call is deprecated, so the warning is suppressed here.
        @Suppress("DEPRECATION")
        super.applyOverrideConfiguration(ConfigurationOverrides.adjust(this, overrideConfiguration))
    }
}
