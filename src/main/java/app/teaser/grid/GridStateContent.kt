/*
 * Chooses what the grid area shows for each UI state: an error message with retry, a full-size
 * progress indicator, or the paged grid inside a pull-to-refresh box.
 */
package app.teaser.grid

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import tasks.ErrorMessage
import app.loading.ProgressIndicator
import tv.arte.plus7.mobile.presentation.base.composebase.PullToRefreshBox

@Composable
internal fun GridStateContent(
    uiState: GridUiState,
    onRetryClicked: () -> Unit,
    modifier: Modifier,
    retryEnabled: Boolean,
    teaserCallback: TeaserCallback
) {
    when (uiState) {
        is GridUiState.Error -> {
            // Built from a fresh Modifier, so the caller's modifier is not applied here, unlike
            // the other two branches.
            ErrorMessage(modifier = Modifier.fillMaxWidth().wrapContentHeight(), error = uiState.error, onRetry = onRetryClicked)
        }
        GridUiState.Loading -> {
            ProgressIndicator(
                modifier = modifier.fillMaxSize()
            )
        }
        is GridUiState.Success -> {
            // The same onRetryClicked used by the error branch is handed to the box, along with
            // retryEnabled.
            PullToRefreshBox(modifier.fillMaxSize(), Alignment.TopCenter, retryEnabled, onRetryClicked) {
                GridContent(modifier = modifier, uiState = uiState, teaserCallback)
            }
        }
    }
}
