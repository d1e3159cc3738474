/*
 * Packs three unrelated callbacks into one function object chosen by branch, with an untyped
 * target and argument that each branch casts, so a wrong type throws ClassCastException. Branch 0
 * reacts to an age-verification state on a PlayerFragment and returns Unit. Branch 1 returns the
 * Boolean debug preference for an SSO environment on a SettingsFragment2. Any other branch
 * inflates a preview PlayerView with no controller, bound to an ExoPlayer.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.favourite.AgeVerificationState
import app.favourite.AgeVerificationStateOutcome
import app.favourite.Failure
import tv.arte.plus7.core.model.environmenttypes.SSOEnvironments
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2

class PlayerLambdaAdapter(
    private val target: Any,
    private val branch: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (branch) {
        0 -> {
            val state = p1 as AgeVerificationState
            val player = target as PlayerFragment
            // An unconsumed outcome closes the player only when otcScreenState has a value and the
            // player is not live; a Failure cancels the PiP transition instead.
            if (state is AgeVerificationStateOutcome && !state.isConsumed &&
                player.playerViewModel.otcScreenState.getValue() != null && !player.playerViewModel.isLivePlayers
            ) {
                player.closePlayer(true)
            } else if (state is Failure) {
                player.mediaControllerManager.updateTransitionState(MobilePlayerController.TransitionState.CanceledPicInPic)
            }
            Unit
        }
        1 -> {
            val environments = p1 as SSOEnvironments
            val artePreferences = (target as SettingsFragment2).preferenceFactory.debugPreferences.artePreferences
            // Each ordinal reads its own debug key, and only the third defaults to true when
            // unset.
            when (environments.ordinal) {
                0 -> artePreferences.getBoolean("debug.USE_SSO_DEV", false)
                1 -> artePreferences.getBoolean("debug.USE_SSO_PREPROD", false)
                2 -> artePreferences.getBoolean("debug.USE_SSO_PROD", true)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        else -> {
            val context = p1 as Context
            val playerView = LayoutInflater.from(context)
                .inflate(R.layout.view_preview_player, FrameLayout(context), false) as PlayerView
            playerView.clipToOutline = true
            playerView.player = target as ExoPlayer
            playerView.useController = false
            playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            playerView
        }
    }
}
