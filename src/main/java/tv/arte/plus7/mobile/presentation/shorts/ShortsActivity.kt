/*
 * Hosts the shorts screen. On first creation it reads a back-navigation flag and a player source
 * from the launching intent, then adds a ShortsFragment tagged SHORTS_FRAGMENT_TAG with both as
 * arguments. On recreation, savedInstanceState is non-null and the restored fragment is kept, so
 * no second one is added.
 */
package tv.arte.plus7.mobile.presentation.shorts

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.commit
import logging.AppLogger
import tv.arte.plus7.R

open class ShortsActivity : ShortsArteActivityBase() {
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shorts)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                // Without extras or the key, the fragment is not stacked.
                val shouldStackFragment = intent?.extras?.getBoolean("STACKED_INSTANCE_WITH_BACK_NAVIGATION") ?: false
                val playerContext = intent?.extras?.let { extras ->
                    try {
                        // From API 33, the class-typed getParcelable is used; older releases need
                        // the deprecated untyped form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            extras.getParcelable("SHORTS_PLAYER_CONTEXT", ShortsSource::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            extras.getParcelable<ShortsSource>("SHORTS_PLAYER_CONTEXT")
                        }
                    } catch (e: Exception) {
                        // A source that fails to unparcel is logged and treated as absent.
                        AppLogger.i(e, "Bundle.parcelable failed to retrieve data for key <SHORTS_PLAYER_CONTEXT>")
                        null
                    }
                } ?: ShortsSource.MainFeedSource(null)
                add(
                    R.id.fragment_container_view,
                    ShortsFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("STACKED_INSTANCE_WITH_BACK_NAVIGATION", shouldStackFragment)
                            putParcelable("EXTRA_SHORTS_FRAGMENT_PLAYER_CONTEXT", playerContext)
                        }
                    },
                    "SHORTS_FRAGMENT_TAG",
                )
            }
        }
    }
}
