/*
 * Routes a click to one of four branches by actionType. Kind 0 calls target as a no-argument
 * function, and kind 1 dismisses an AgeVerificationDialogFragment. Kind 2 throws
 * IllegalArgumentException. Any other value opens this app's system notification settings through
 * a SettingsFragment's context.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import android.content.Intent
import android.view.View
import logging.AppLogger
import tv.arte.plus7.mobile.presentation.arteclub.age.AgeVerificationDialogFragment
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

// actionType picks which of the shared click handlers runs for target
class SelectionSwitchClickListener(private val target: Any?, private val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(actionType) {
            0 -> onClickDnhItemClick()
            1 -> onClickButtonOkGotit()
            // Kind 2 (an option row of a PlaybackOptionsDialog, which exists nowhere in the app)
            // has no caller.
            2 -> throw IllegalArgumentException("Unknown action type $actionType")
            else -> onClickPreferenceBtnNotificationSettings()
        }
    }

    private fun onClickDnhItemClick() {
        // The function-type cast is unchecked because of erasure: a non-function target throws,
        // but any zero-argument function passes.
        @Suppress("UNCHECKED_CAST")
        (target as () -> Unit).invoke()
    }
    private fun onClickButtonOkGotit() {
        (target as AgeVerificationDialogFragment).dismiss()
    }
    private fun onClickPreferenceBtnNotificationSettings() {
        // requireContext sits outside the try, so a detached fragment still throws here.
        val context =  (target as SettingsFragment).requireContext()
        try {
            val settingsIntent =
                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            // The package extra tells the system which app's notification page to open.
            settingsIntent.putExtra(
                "android.provider.extra.APP_PACKAGE",
                context.packageName
            )
            context.startActivity(settingsIntent)
        } catch (e: Exception) {
            // Any failure to start the settings screen, such as no activity handling the intent,
            // is logged instead of crashing the click.
            AppLogger.shared.warn("Error opening system settings for notifications.")
        }
    }
}
