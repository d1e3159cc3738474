/*
 * Shows the playlist title as the list header, padded with the sheet's shared content padding and
 * followed by the sheet divider that separates it from the entries.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import playlistmenu.PlaylistMenu
import app.theme.Typography

@Composable
internal fun LazyItemScope.PlaylistHeaderItem(playlist: PlaylistMenu) {

    Text(
        modifier = Modifier
            .padding(ShortsDividerSheet.contentPadding),
        text = playlist.title,
        fontSize = 18.sp,
        lineHeight = 24.sp,
        style = Typography.textStyle01
    )

    ShortsDividerSheet.Divider()
}
