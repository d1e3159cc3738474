/*
 * Renders the share options inside a padded row, and binds that view to ShareDialogViewModel. The
 * stateless overload only forwards its arguments to ShareOptionsSheetContent. The model-bound
 * overload reads the view model's loading flow to decide two things: whether the options are
 * enabled, and whether the loading indicator is shown. A tapped item is routed to the view model
 * handler that matches its subtype.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.delay
import app.components.PaddedAlignedRow

@Composable
fun ShareBottomSheetScreen(
    shareItems: List<ShareDialogViewModel.ShareItem>,
    isWaiting: Boolean,
    isEnabled: Boolean,
    onOptionClicked: (ShareDialogViewModel.ShareItem) -> Unit,
) {
    PaddedAlignedRow {
        ShareOptionsSheetContent(
            items = shareItems,
            isLoading = isWaiting,
            isEnabled = isEnabled,
            onItemClick = onOptionClicked,
        )
    }
}

@Composable
internal fun ShareBottomSheetScreen(
    model: ShareDialogViewModel,
) {
    val isLoading by model.isLoadingState.collectAsStateWithLifecycle()
    // Turns true 300 ms after the first composition if loading was in progress then.
    val showLoading by produceState(isLoading) {
        if (!isLoading) {
            value = false
        } else {
            delay(300L)
            value = true
        }
    }

    val context = LocalContext.current

    // Items are disabled as soon as loading is true, while the waiting indicator follows the
    // delayed showLoading value.
    ShareBottomSheetScreen(
        shareItems = model.shareItems,
        isWaiting = showLoading,
        isEnabled = !isLoading,
        onOptionClicked = { item ->
            when (item) {
                is ShareDialogViewModel.ShareItem.ShareLink -> model.onShareLinkClicked(item)
                is ShareDialogViewModel.ShareItem.ShareImage -> model.onShareImageClicked(item)
            }
        },
    )
}
