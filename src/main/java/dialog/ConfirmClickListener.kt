package dialog

import android.content.DialogInterface
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * Dialog button that keeps the setting as it was: the switch goes back to the opposite of the value
 * it had been flipped to.
 */
class ConfirmClickListener(
    private val switchView: SwitchMaterial,
    private val checked: Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        switchView.isChecked = !checked
    }
}
