/*
 * Handles clicks for two kinds of target, chosen by kind. Kind 0 treats the target as an
 * ItemGenreBinding and plays the show-more or show-less description animation. Any other kind
 * treats it as a PlayerSettingsBottomDialog and opens the quality settings sheet.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.view.View
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.playback.dialog.PlayerSettingsBottomDialog
import tv.arte.plus7.mobile.presentation.playback.dialog.QualitySettingsBottomDialog

internal class PlaybackClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // A target whose type doesn't match kind fails its cast with a ClassCastException.
        when (kind) {
            0 -> {
                with(target as ItemGenreBinding) {
                    // Running description animations are cancelled first, so the two sets never
                    // play at once. A click from any other view only cancels them.
                    cancelDescriptionAnimations()
                    when {
                        v.id == R.id.show_more_description_button -> showMoreDescriptionAnimatorSet.start()
                        v.id == R.id.show_less_description_button -> showLessDescriptionAnimatorSet.start()
                    }
                }
            }
            else -> {
                // The sheet opens on the dialog's child fragment manager, with the resolution
                // stored in the TV preferences.
                QualitySettingsBottomDialog.show(
                    (target as PlayerSettingsBottomDialog).childFragmentManager,
                    (target as PlayerSettingsBottomDialog).preferenceFactory.tvPreferences.getResolution(),
                    false,
                    false,
                )
            }
        }
    }

}
