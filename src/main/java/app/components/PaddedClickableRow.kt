/*
 * Wraps AnimatedClickableRow with fixed layout: 24dp horizontal and 10dp vertical padding, 8dp
 * between children, and vertically centred items.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.components.AnimatedClickableRow

@Composable
fun PaddedClickableRow (
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable RowScope.() -> Unit),
) {
    // Arguments are passed by position, so they must stay in AnimatedClickableRow's parameter
    // order.
    AnimatedClickableRow(
        onClick,
        modifier,
        PaddingValues(horizontal = 24.dp, vertical = 10.dp),
        Arrangement.spacedBy(8.dp),
        Alignment.CenterVertically,
    ) {
        content()
    }
}
