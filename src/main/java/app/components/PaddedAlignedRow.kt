/*
 * Draws a column with rounded top corners and square bottom corners, filled with the given color
 * and padded 16dp above and below. A Panel is placed centred at the top, and the caller's content
 * follows it.
 */
package app.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Colors
import tv.arte.plus7.mobile.presentation.compose.component.Panel

@Composable
fun PaddedAlignedRow(
    modifier: Modifier = Modifier,
    color: Color = Colors.palette16,
    content: @Composable (ColumnScope.() -> Unit)
) {
    val shape = RoundedCornerShape(
        topStart = 5.dp,
        topEnd = 5.dp,
        bottomEnd = 0.dp,
        bottomStart = 0.dp
    )
    // Clip comes before background so the fill follows the rounded shape. The caller's modifier is
    // chained after the padding, so it acts inside the padded box.
    Column(
        modifier = Modifier
            .clip(shape)
            .background(color)
            .padding(vertical = 16.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Panel(modifier = Modifier.align(Alignment.CenterHorizontally))
        content()
    }
}
