/*
 * Base for the player's bottom dialogs that tells the parent fragment, through
 * OnDialogDismissedListener, when a dialog closes. onAttach looks that listener up on the parent
 * fragment; MoreOptionsDialog is handled in onCancel, and every other subclass reports from
 * onDismiss, which runs whether or not the dialog was cancelled.
 */
package tv.arte.plus7.mobile.presentation.playback.dialog

import android.content.Context
import android.content.DialogInterface
import app.dialog2.AudioSelectionDialog
import logging.AppLogger

abstract class BasePlayerBottomDialog<T> : AudioSelectionDialog<T>() {

    /**
     * Final so subclasses cannot drop this notification; a dismissal without cancelling sends
     * nothing for MoreOptionsDialog.
     */
    final override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        when (this) {
            is MoreOptionsDialog -> {
                dismissedListener?.onDismissed()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        when (this) {
            // MoreOptionsDialog notifies its listener on cancel only
            is MoreOptionsDialog -> {
            }
            else -> {
                dismissedListener?.onDismissed()
            }
        }
    }

    abstract var dismissedListener: OnDialogDismissedListener?

    interface OnDialogDismissedListener {
        fun onDismissed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // If the parent does not implement the interface, the ClassCastException is only
            // logged and dismissedListener keeps its previous value.
            dismissedListener = parentFragment as OnDialogDismissedListener
        } catch (e: ClassCastException) {
            AppLogger.e("onAttach: parent fragment does not implement OnDialogDismissedListener")
        }
    }
}
