/*
 * Runs one of five click actions picked by kind, casting target to the type that action needs, so
 * a kind that does not match its target throws ClassCastException only when clicked. Kinds 0 to 3
 * are matched explicitly, and any other value falls through to the player-settings branch. The
 * notification branch works as a small state machine: each click computes a new buttonState,
 * stores it on the fragment and then acts on it.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify

import android.os.Build
import android.view.View
import tv.arte.plus7.core.ui.extensions.isNotificationPermissionGranted
import tv.arte.plus7.mobile.presentation.arteclub.home.MyVideosFragment
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingNotificationFragment
import tv.arte.plus7.mobile.presentation.onboarding.pages.OnboardingNotificationFragment.ButtonState
import tv.arte.plus7.mobile.presentation.playback.dialog.PlaybackSpeedDialog
import tv.arte.plus7.mobile.presentation.preferences.PlayerSettingsFragment
import widget.ActionPanel

/**
 * Click listener shared by several screens; [kind] selects the action that is run on [target].
 */
class VerifyActionClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as VerifyYourDetailsFragment
                fragment.viewModel.handleSecondaryClick(fragment.args.value.details)
            }
            1 -> (target as ActionPanel).listener?.onSecondaryAction()
            2 -> (target as MyVideosFragment).navigator?.showStartPage()
            3 -> {
                val fragment = target as OnboardingNotificationFragment
                val context = fragment.requireContext()
                // A missing permission always wins, so without a grant every click asks again
                // whatever state is stored. With a grant, IDLE advances to SHOW_SWITCHES and any
                // other stored state goes to SKIP, giving IDLE, then SHOW_SWITCHES, then SKIP
                // across clicks.
                val state = if (!isNotificationPermissionGranted(context)) {
                    ButtonState.ASK_PERMISSION
                } else if (fragment.buttonState == ButtonState.IDLE) {
                    ButtonState.SHOW_SWITCHES
                } else {
                    ButtonState.SKIP
                }
                fragment.buttonState = state
                when (state) {
                    ButtonState.ASK_PERMISSION -> {
                        // Runtime notification permission only exists from API 33 on
                        if (Build.VERSION.SDK_INT >= 33) {
                            fragment.notificationPermissionRequest.a("android.permission.POST_NOTIFICATIONS")
                        }
                    }
                    ButtonState.SHOW_SWITCHES -> fragment.showNotificationSwitches()
                    ButtonState.SKIP -> {
                        // Resetting before completing means the next click on this fragment starts
                        // the cycle from IDLE again.
                        fragment.buttonState = ButtonState.IDLE
                        fragment.listener?.onPageCompleted()
                    }
                    else -> {}
                }
            }
            else -> {
                val fragment = target as PlayerSettingsFragment
                val childFragmentManager = fragment.childFragmentManager
                // Falls back to 1.0 when no speed has been saved under this key.
                val speed = fragment.preferenceFactory.videoPreferences.store.sharedPreferences
                    .getFloat("video.DEFAULT_PLAYBACK_PLAY_SPEED", 1.0f)
                PlaybackSpeedDialog.show(childFragmentManager, speed)
            }
        }
    }
}
