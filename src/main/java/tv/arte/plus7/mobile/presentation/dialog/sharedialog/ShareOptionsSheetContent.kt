/*
 * Lays out the share sheet body. It shows one button row per share item, then a 2 dp progress bar
 * while loading or an equally tall spacer otherwise, then 16 dp of bottom padding.
 */
package tv.arte.plus7.mobile.presentation.dialog.sharedialog

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import bottomsheet.BottomSheetButtonRow
import app.theme.Colors
import tv.arte.plus7.mobile.presentation.dialog.sharedialog.ShareDialogViewModel.ShareItem

@Composable
fun ShareOptionsSheetContent(
    items: List<ShareItem>,
    isLoading: Boolean,
    isEnabled: Boolean,
    onItemClick: (ShareItem) -> Unit
) {
    items.forEach { item ->
        // the click action is only recreated when the enabled state, the callback or the item changes
        val action = remember(isEnabled, onItemClick, item) {
            // The action receives the inverted flag, so isEnabled false is passed as true.
            ShareDialogDismissAction(!isEnabled, onItemClick, item)
        }
        BottomSheetButtonRow(action, null) {
            ShareButtonRowContent(item)
        }
    }

    if (isLoading) {
        CircularProgressIndicator(
            color = Colors.palette02,
            trackColor = Color.Transparent,
            modifier = Modifier.fillMaxWidth().height(2.dp)
        )
    } else {
        // Matches the indicator's 2 dp height, so nothing below shifts when loading toggles.
        Spacer(Modifier.height(2.dp))
    }
    Spacer(Modifier.height(16.dp))
}
