package tv.arte.plus7.mobile.presentation.dialog.longpress

import androidx.annotation.StringRes

/**
 * Reports a change made from the long-press sheet through the sheet's host, then asks the screen
 * behind the sheet to close it. Without a host only the dismissal is requested.
 */
internal class LongPressMessageAction(
    private val dialog: LongPressBottomSheetDialog,
    @StringRes private val message: Int,
) : () -> Unit {
    override fun invoke() {
        dialog.host?.showMessage(dialog.getString(message))
        dialog.listener?.requestDismiss()
    }
}
