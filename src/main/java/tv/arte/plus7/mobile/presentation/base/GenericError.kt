package tv.arte.plus7.mobile.presentation.base

import androidx.fragment.app.Fragment
import app.dialog2.WarningDialogs
import tv.arte.plus7.mobile.R

/** Tells the user that something went wrong, with the generic error texts and an OK button. */
fun Fragment.showGenericError() {
    val context = context ?: return
    WarningDialogs.showWarningDialog(
        context = context,
        title = getString(R.string.error__generic_no_data),
        message = getString(R.string.error__generic_no_data_description),
        positiveButtonText = getString(R.string.ok),
        positiveButtonListener = null,
    )
}
