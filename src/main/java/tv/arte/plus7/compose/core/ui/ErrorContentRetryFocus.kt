/*
 * Requests focus on the given FocusRequester through FocusRequestHelper, but only when the error
 * model lists ErrorButton.RETRY among its buttons; otherwise it does nothing.
 */
package tv.arte.plus7.compose.core.ui

import androidx.compose.ui.focus.FocusRequester
import errormodel.ErrorUiModel
import tv.arte.plus7.core.ui.compose.FocusRequestHelper
import tv.arte.plus7.core.ui.compose.model.ErrorButton

internal suspend fun requestRetryFocus(
    errorItem: ErrorUiModel,
    focusRequester: FocusRequester
) {
    val hasRetryButton = errorItem.buttons.contains(ErrorButton.RETRY)

    if (hasRetryButton) {
        FocusRequestHelper.requestFocus(
            focusRequester
        )
    }
}
