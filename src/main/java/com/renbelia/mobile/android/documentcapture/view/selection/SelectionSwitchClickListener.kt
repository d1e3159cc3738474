package com.renbelia.mobile.android.documentcapture.view.selection

import android.content.Intent
import android.view.View
import action.Action
import logging.AppLogger
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment
import tv.arte.plus7.mobile.presentation.playback.PlaybackOptionsDialog
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

// actionType picks which of the shared click handlers runs for target
class SelectionSwitchClickListener(private val target: Any?, private val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any actionType besides 0, 1 and 2 opens notification settings; target must match the
        // handler's cast.
        when(actionType) {
            0 -> onClickDnhItemClick()
            1 -> onClickButtonOkGotit()
            2 -> onClickItems()
            else -> onClickPreferenceBtnNotificationSettings()
        }
    }

    private fun onClickDnhItemClick() {
        (target as Action).invoke()
    }
    private fun onClickButtonOkGotit() {
        (target as AgeVerificationDialogFragment).dismiss()
    }
    private fun onClickItems() {
        with(target as PlaybackOptionsDialog.OptionViewHolder) {
            val pos = bindingAdapterPosition
            with(outer) {
                val v = anchorView
                // Only positions 0 and 1 select an option, and both need a non-null anchorView;
                // any other position, including NO_POSITION (-1), just dismisses the sheet.
                if (pos == 0)
                    this.selectOption(this.firstOption, v!!)
                else if (pos == 1)
                    this.selectOption(this.secondOption, v!!)
                else
                    bottomSheet.dismiss()
            }
        }
    }
    private fun onClickPreferenceBtnNotificationSettings() {
        val context =  (target as SettingsFragment).requireContext()
        // If the settings screen can't be started, e.g. no activity handles the action, the error
        // is logged, not thrown.
        try {
            val settingsIntent =
                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            settingsIntent.putExtra(
                "android.provider.extra.APP_PACKAGE",
                context.packageName
            )
            context.startActivity(settingsIntent)
        } catch (e: Exception) {
            AppLogger.shared.warn("Error opening system settings for notifications.")
        }
    }
}
