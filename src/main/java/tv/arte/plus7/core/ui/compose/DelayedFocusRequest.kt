package tv.arte.plus7.core.ui.compose

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

/**
 * Suspends for the specified [initialDelay] and requests focus for the given [focusRequester],
 * then moves focus in the [FocusDirection.Enter] direction through [focusManager].
 *
 * @param initialDelay The delay (in milliseconds) to wait before requesting focus.
 * @param focusRequester The [FocusRequester] instance used to request focus.
 */
internal suspend fun delayedFocusRequest(initialDelay: Long, focusRequester: FocusRequester, focusManager: FocusManager) {
    // A zero or negative delay returns at once without suspending.
    delay(initialDelay)
    FocusRequestHelper.requestFocus(focusRequester)
    // Runs after the request so that Enter moves focus from the requested node into its children.
    focusManager.moveFocus(FocusDirection.Enter)
}
