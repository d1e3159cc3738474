/*
 * Renders one tappable row per action, in list order, each showing an optional icon and the
 * action's label text.
 */
package tv.arte.plus7.mobile.presentation.dialog.longpress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import bottomsheet.BottomSheetButtonRow
import theme.textStyle06

import tv.arte.plus7.core.ui.contextmenu.LongPressAction

@Composable
internal fun ColumnScope.LongPressActionListContent(
    actions: List<LongPressAction>,
    onActionClick: (LongPressAction) -> Unit
) {
    // Each row's click lambda is remembered with onActionClick and action as keys, so it is only
    // recreated when the callback or that row's action changes.
    actions.forEach { action ->
        val onClick = remember(onActionClick, action) {
            { onActionClick(action) }
        }

        BottomSheetButtonRow(onClick, null) {
            // Actions without an icon resource show only text; the label also serves as the icon's
            // content description.
            action.iconRes?.let { icon ->
                Icon(
                    painter = painterResource(icon),
                    contentDescription = stringResource(action.label),
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            Text(
                text = stringResource(action.label),
                style = textStyle06,
            )
        }
    }
}
