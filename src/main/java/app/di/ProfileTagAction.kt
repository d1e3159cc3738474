/*
 * Runs a second set of id-selected actions on an untyped target, in the same shape as
 * PlayerPlaybackAction. The branches schedule a widget, return a large square image URL, build an
 * error message from a tag group name, show a delete-account confirmation, set the player request
 * flag, or add an entry to the video blocker. Unlike PlayerPlaybackAction, any id outside 0 to 4
 * falls to the blocker branch instead of throwing.
 */
package app.di

import app.dialog2.WarningDialogs
import tv.arte.plus7.core.model.common.Image
import tv.arte.plus7.mobile.ArteMobileApplication
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.arteclub.profile.DeleteClickListener
import tv.arte.plus7.mobile.presentation.arteclub.profile.ProfileFragment
import tv.arte.plus7.mobile.presentation.playback.PlaybackCallbacks
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment2
import tv.arte.plus7.mobile.widget.WidgetWorkScheduler

internal class ProfileTagAction(private val target: Any, private val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Every id other than 0 to 4, negative ones included, reaches the last branch and needs a
        // SettingsFragment2 target.
        when (id) {
            0 -> {
                WidgetWorkScheduler.scheduleHighlightsWidget(target as ArteMobileApplication)
                return Unit
            }
            1 -> return (target as Image).bigSquareUrl
            // Id 2 expects the target to be the tag group name as a String and only returns the
            // message; nothing is thrown here.
            2 -> return buildString {
                append("Unable to add tags to ")
                append(target as String)
                append(" tag group when `channelTagRegistrationEnabled` is true.")
            }
            3 -> {
                val fragment = target as ProfileFragment
                // Without a context the dialog is skipped and Unit is still returned; confirming
                // hands the fragment to DeleteClickListener.
                fragment.getContext()?.let { context ->
                    WarningDialogs.showWarningDialog(
                        context = context,
                        title = context.getString(R.string.dialog_delete_account_title),
                        message = context.getString(R.string.dialog_delete_account_message),
                        positiveButtonText = context.getString(R.string.dialog_delete_account_confirm),
                        positiveButtonListener = DeleteClickListener(fragment),
                        cancelButtonText = context.getString(R.string.warning_dialog_cancel),
                    )
                }
                return Unit
            }
            4 -> {
                val callbacks = target as PlaybackCallbacks
                // This sets playerRequested to true, the reverse of what PlayerPlaybackAction id 4
                // does on its non-restricted path.
                callbacks.playerViewModel.playerRequested.setValue(true)
                if (callbacks.playerViewModel.isPlayable()) {
                    callbacks.playerViewModel.warningGate
                }
                return Unit
            }
            else -> {
                (target as SettingsFragment2).addToVideoBlocker(arrayListOf("ALL", "SAT"), "IT")
                return Unit
            }
        }
    }
}
