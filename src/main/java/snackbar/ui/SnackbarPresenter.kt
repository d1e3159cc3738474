/*
 * Shows a plain text message as a short Snackbar: it builds a manager with the host as its
 * Activity, applies the given theme, writes the message and calls show.
 */
package snackbar.ui

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import messaging.MessageData
import messaging.MessagePresenter
import tv.arte.plus7.mobile.presentation.base.BaseView

class SnackbarPresenter(val host: BaseView) : MessagePresenter {

    override fun showSnackbar(
        actionText: String,
        messageData: MessageData,
        event: SnackbarEvent,
        duration: Int
    ) {
    }

    override fun showMessage(message: String, themer: Themer) {
        val prevSnackbar = SnackbarManager.current
        val sm = SnackbarManager.Factory.make(host, Snackbar.LENGTH_SHORT)
        sm.applyTheme(themer)
        ((sm.snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).messageView.text = message

        // show() shows the current indefinite manager if one is set, otherwise the first queued
        // one, which may not be sm.
        sm.show()
    }

}
