/*
 * Lays out one playlist entry inside a row: the title takes the remaining width, and a check icon
 * follows only when the entry is selected.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import playlistmenu.PlaylistMenu
import tv.arte.plus7.R
import app.theme.Typography

@Composable
internal fun RowScope.PlaylistEntryRow(item: PlaylistMenu.Item) {

    // weight(1f) gives the title whatever width the icon leaves, so the icon stays at the trailing
    // end and a long title wraps instead of pushing the icon out.
    Text(
        modifier = Modifier.weight(1f),
        text = item.title,
        fontSize = 18.sp,
        lineHeight = 24.sp,
        style = Typography.textStyle07,
    )

    if (item.isSelected) {

        // The icon has no content description and is 24.dp square, with 16.dp start padding that
        // separates it from the title.
        Icon(
            modifier = Modifier
                .padding(start = 16.dp)
                .size(24.dp),

            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
