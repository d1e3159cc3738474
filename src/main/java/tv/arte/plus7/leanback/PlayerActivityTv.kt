/*
 * Hosts TV playback in a single PlayerFragmentTv that is tagged "PLAYER_FRAGMENT_TAG". The first
 * creation reads the requested fragment type from the intent extras and adds the player only when
 * PLAYER_FRAGMENT is requested. Later intents that reach the running activity do not recreate it;
 * they update the existing fragment's view model with a new program, position and player type.
 * Configuration overrides are applied when the base context is attached, the theme is chosen
 * before super.onCreate, and closing fades out.
 */
package tv.arte.plus7.leanback

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityManager
import androidx.activity.addCallback
import compat.RequestedFragmentTypeReader
import appconfig.ConfigurationOverrides
import logging.AppLog
import tv.arte.plus7.core.model.navigation.RequestableFragmentType
import tv.arte.plus7.core.ui.playback.PlayerType
import tv.arte.plus7.leanback.presentation.player.PlayerFragmentTv
import tv.arte.plus7.leanback.presentation.player.PlayerTypeReader

class PlayerActivityTv : ArteTvActivity() {

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        super.applyOverrideConfiguration(
            ConfigurationOverrides.adjust(this, overrideConfiguration)
        )
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Starts from an empty Configuration and lets ConfigurationOverrides.adjust fill it in,
        // before any resources are read from this context.
        applyOverrideConfiguration(Configuration())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext?.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?)?.let { accessibilityManager ->
            if (accessibilityManager.isTouchExplorationEnabled) {
                // Must precede super.onCreate and setContentView so the accessibility theme
                // applies to the inflated layout.
                setTheme(R.style.Theme_Plus7_Tv_Accessibility)
            }
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player_tv)

        // Runs only on a fresh start, because on recreation the FragmentManager restores the
        // player and adding it again would duplicate it.
        savedInstanceState
            ?: intent.extras?.let { extras ->
                val requestedType = try {
                    // API 33 and above go through RequestedFragmentTypeReader; older versions use
                    // the deprecated untyped getSerializable with a cast.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        RequestedFragmentTypeReader.read(extras)
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getSerializable("FRAGMENT_REQUESTED_EXTRA") as RequestableFragmentType?
                    }
                } catch (e: Exception) {
                    // A failed read or bad cast is logged and treated as null, so no fragment is
                    // added.
                    AppLog.error(e, "Bundle.serializable failed to retrieve data for key <FRAGMENT_REQUESTED_EXTRA>")
                    null
                }

                when (requestedType) {
                    RequestableFragmentType.PLAYER_FRAGMENT -> {
                        // The whole extras bundle becomes the fragment arguments, so the player
                        // reads its start values from the same keys.
                        val playerFragment = PlayerFragmentTv().apply { arguments = extras }

                        supportFragmentManager.beginTransaction()
                            .add(R.id.container_player_fragment, playerFragment, "PLAYER_FRAGMENT_TAG")
                            .commit()
                    }
                    else -> {}
                }
            }

        // Registered with this activity as lifecycle owner, so the callback stays active only
        // while the activity is.
        onBackPressedDispatcher.addCallback(this, onBackPressed = BackPressCallback(this))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A missing or differently typed fragment gives null, and the intent is then ignored.
        val fragment =
            supportFragmentManager.findFragmentByTag("PLAYER_FRAGMENT_TAG") as? PlayerFragmentTv
        intent.extras?.also { bundle ->
            fragment?.apply {
                val programId = bundle.getString("PLAYER_FRAGMENT_PROGRAM_ID", null)
                // A position of -1 marks that the new intent carried no position.
                val position = bundle.getInt(
                    "PLAYER_FRAGMENT_POSITION",
                    -1
                )
                val playerType = try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        PlayerTypeReader.read(bundle)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getSerializable("PLAYER_FRAGMENT_PLAYER_TYPE") as PlayerType?
                    }
                } catch (e: Exception) {
                    AppLog.error(
                        e,
                        "Bundle.serializable failed to retrieve data for key <PLAYER_FRAGMENT_PLAYER_TYPE>"
                    )
                    null
                } ?: PlayerType.DETAILS


                // Reuses the live fragment's view model instead of replacing the fragment, and
                // always marks the session as not cast.
                with(viewModel) {
                    this.programId = programId
                    this.position = position
                    setPlayerType(playerType)
                    setIsCast(false)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Applies the fade only when the activity is closing, not when it is merely paused.
        if (isFinishing) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
