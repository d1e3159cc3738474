/*
 * Hides the given tooltip, suspending until the dismissal returns, and only then runs the caller's
 * dismiss callback.
 */
package tv.arte.plus7.mobile.presentation.compose.component

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState

@OptIn(ExperimentalMaterial3Api::class)
suspend fun dismissRichTooltip(tooltipState: TooltipState, onDismiss: () -> Unit) {
    tooltipState.dismiss()
    onDismiss()
}
