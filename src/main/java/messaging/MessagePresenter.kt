package messaging

import snackbar.ui.SnackbarEvent
import snackbar.ui.ThemeDefault
import snackbar.ui.Themer

/**
 * A screen that can show messages (snackbars) in its own layout.
 */
interface MessagePresenter {
    fun showSnackbar(message: String, data: MessageData, event: SnackbarEvent, duration: Int)

    fun showMessage(message: String, themer: Themer = ThemeDefault())
}
