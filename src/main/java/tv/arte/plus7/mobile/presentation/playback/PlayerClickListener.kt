/*
 * Handles a view click in one of two ways: type 0 runs a stored no-argument action, any other type
 * opens a warning dialog for a SettingsFragment.
 */
package tv.arte.plus7.mobile.presentation.playback

import android.view.View
import app.dialog2.WarningDialogs
import tv.arte.plus7.mobile.R
import tv.arte.plus7.mobile.presentation.preferences.ClearCacheClickListener
import tv.arte.plus7.mobile.presentation.preferences.SettingsFragment

class PlayerClickListener(private val value: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // type 0 needs value to be a click action (a function without arguments). Any other type needs a SettingsFragment.
        // Otherwise the cast throws ClassCastException.
        when (type) {
            0 -> (value as Function0<*>).invoke()
            else -> (value as SettingsFragment).run {
                // The body text is filled with the fragment's selectedIndex and
                // pendingStoragePath; OK runs a ClearCacheClickListener bound to the same
                // fragment, and cancel has no listener.
                WarningDialogs.showWarningDialog(
                    context = requireContext(),
                    title = requireContext().getString(R.string.website_dialog_title),
                    message = requireContext().getString(
                        R.string.website_dialog_body,
                        selectedIndex.toString(),
                        pendingStoragePath,
                    ),
                    positiveButtonText = requireContext().getString(R.string.ok),
                    positiveButtonListener = ClearCacheClickListener(this),
                    cancelButtonText = requireContext().getString(R.string.cancel),
                    positiveButtonColor = R.color.dialog_action,
                    negativeListener = null,
                    showIcon = true,
                )
            }
        }
    }
}
