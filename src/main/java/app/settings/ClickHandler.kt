package app.settings

import android.content.Context
import android.content.Intent
import android.view.View
import app.dialog2.WarningDialogs
import logging.AppLogger
import tv.arte.plus7.mobile.presentation.preferences.DeleteSearchHistoryClickListener
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

/**
 * The type that target must have depends on kind, and a mismatch throws ClassCastException in
 * onClick.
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
            K_VIDEO_SPEED -> {
                val adapter = target as androidx.media3.ui.c_2.f_2
                val context = adapter.`this$0`.I
                // Rows 0 and 1 pass different fields to the same call, and any other row
                // dismisses.
                when (adapter.getBindingAdapterPosition()) {
                    // Throws if the context is null.
                    0 -> adapter.`this$0`.e(adapter.`this$0`.g, context!!)
                    1 -> adapter.`this$0`.e(adapter.`this$0`.i, context!!)
                    else -> adapter.`this$0`.k.dismiss()
                }
            }
            // Any other kind shows the settings fragment's warning dialog
            else ->
                WarningDialogs.showWarningDialog(
                    context = (target as SettingsFragment).requireContext(),
                    header = target.requireContext().getString(2132018893),
                    body = "",
                    cancelText = target.requireContext().getString(2132018821),
                    onCancel = DeleteSearchHistoryClickListener(target),
                    confirmText = target.requireContext().getString(2132017764),
                    confirmColor = 2131099897,
                    onDismiss = null,
                    showPrimaryAction = true,
                )
        }
    }

    companion object {
        const val K_CC_SETTINGS = 0
        const val K_VIDEO_SPEED = 1
    }
}
