package app.settings

import android.content.Context
import android.content.Intent
import android.view.View
import app.dialog2.WarningDialogs
import logging.AppLogger
import tv.arte.plus7.R
import tv.arte.plus7.mobile.presentation.preferences.DeleteSearchHistoryClickListener
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

/**
 * The type that target must have depends on kind, and a mismatch throws ClassCastException in
 * onClick. Kind 1 (the Media3 settings list's rows, a library internal) stands in
 * ClickHandlerInternals.
 */
class ClickHandler(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            K_CC_SETTINGS -> {
                val context = target as Context
                val intent = Intent("android.settings.CAPTIONING_SETTINGS")
                // Some devices have no activity for the captioning settings action, so the failure
                // is logged instead of crashing.
                try {
                    context.startActivity(intent)
                } catch (e: Exception) {
                    AppLogger.e("Player Settings fragment wasn't able to open the caption preferences.")
                }
            }
            // Any other kind shows the settings fragment's warning dialog
            else ->
                WarningDialogs.showWarningDialog(
                    context = (target as SettingsFragment).requireContext(),
                    title = target.requireContext().getString(R.string.settings_delete_header),
                    message = "",
                    cancelButtonText = target.requireContext().getString(R.string.settings_cancel),
                    negativeListener = DeleteSearchHistoryClickListener(target),
                    positiveButtonText = target.requireContext().getString(R.string.dialog_cancel),
                    positiveButtonListener = null,
                    positiveButtonColor = R.color.dialog_action,
                )
        }
    }

    companion object {
        const val K_CC_SETTINGS = 0
        const val K_VIDEO_SPEED = 1
    }
}
