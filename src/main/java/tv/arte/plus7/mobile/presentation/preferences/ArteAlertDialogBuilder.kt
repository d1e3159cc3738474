package tv.arte.plus7.mobile.presentation.preferences

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Alert dialog in the given theme, shown through a fragment manager so that it is dismissed with
 * the screen that opened it.
 */
class ArteAlertDialogBuilder(context: Context?, style: Int) {
    private val builder = AlertDialog.Builder(requireNotNull(context), style)

    fun setTitle(title: CharSequence) = apply { builder.setTitle(title) }

    fun setMessage(message: CharSequence) = apply { builder.setMessage(message) }

    fun setPositiveButton(text: CharSequence, listener: (DialogInterface, Int) -> Unit) =
        apply { builder.setPositiveButton(text, listener) }

    fun setNegativeButton(text: CharSequence, listener: (DialogInterface, Int) -> Unit) =
        apply { builder.setNegativeButton(text, listener) }

    fun show(fragmentManager: FragmentManager) {
        AlertDialogFragment(builder.create()).show(fragmentManager, TAG)
    }

    /** Hosts the built dialog; it is not recreated after a configuration change. */
    class AlertDialogFragment(private val dialog: AlertDialog? = null) : DialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (dialog == null) dismissAllowingStateLoss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            dialog ?: super.onCreateDialog(savedInstanceState)
    }

    companion object {
        private const val TAG = "ArteAlertDialog"
    }
}
