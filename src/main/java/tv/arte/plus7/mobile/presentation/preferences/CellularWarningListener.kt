/*
 * Shows a warning about downloading over mobile data when the user toggles the storage switch,
 * passing the new checked state to the listeners for the confirm, negative and cancel actions; the
 * cancel listener is the one that reverts the switch.
 */
package tv.arte.plus7.mobile.presentation.preferences

import android.content.Context
import android.widget.CompoundButton
import com.google.android.material.switchmaterial.SwitchMaterial
import dialog.ConfirmClickListener
import app.dialog2.WarningDialogs
import tv.arte.plus7.mobile.R

class CellularWarningListener(
    private val switchView: SwitchMaterial,
    private val fragment: SettingsFragment
) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val context: Context? = switchView.context
        // Only presses by the user open the dialog, so setting isChecked in code, as a revert
        // does, does not show it again.
        if (context != null && buttonView?.isPressed == true) {
            WarningDialogs.showWarningDialog(
                context = context,
                message = fragment.getString(R.string.download_network_mobile_warning),
                title = fragment.getString(R.string.download_network_mobile),
                positiveButtonText = fragment.getString(R.string.AlertDialog_pinAgree_OK),
                positiveButtonListener = ConfirmClickListener(switchView, isChecked),
                cancelButtonText = fragment.getString(R.string.AlertDialog_pinAgree_cancel),
                negativeButtonColor = R.color.warning_accent,
                negativeListener = StorageSwitchListener(fragment, switchView, isChecked),
                cancelListener = SwitchRevertCancelListener(switchView, isChecked)
            )
        }
    }
}
