package tv.arte.plus7.core.ui.compose

import androidx.compose.ui.focus.FocusRequester
import logging.AppLogger

/**
 * Requests focus without failing when the requester is not attached to a composed node yet.
 */
object FocusRequestHelper {
    fun requestFocus(focusRequester: FocusRequester) {
        try {
            focusRequester.requestFocus()
        } catch (e: IllegalStateException) {
            AppLogger.w("Focus requester is not attached: ${e.message}")
        }
    }
}
