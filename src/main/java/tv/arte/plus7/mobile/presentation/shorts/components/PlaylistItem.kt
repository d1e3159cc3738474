/*
 * Renders one clickable playlist menu row inside a lazy list, passes the menu, the item and its
 * index to the click handler, and draws a divider below every row except the last.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import playlistmenu.PlaylistMenu
import tv.arte.plus7.mobile.presentation.compose.component.ClickableContainer

@Composable
private fun LazyItemScope.PlaylistItem(
    index: Int,
    items: List<PlaylistMenu.Item>,
    onMenuItemClicked: (PlaylistMenu, PlaylistMenu.Item, Int) -> Unit,
    shortsPlaylistMenu: PlaylistMenu,
) {
    // The row comes from items, but the divider check below uses shortsPlaylistMenu.items instead.
    val item = items[index]
    ClickableContainer(
        onClick = { onMenuItemClicked(shortsPlaylistMenu, item, index) },
        padding = ShortsDividerSheet.contentPadding,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PlaylistEntryRow(item)
    }
    // No divider after the last entry
    if (index < shortsPlaylistMenu.items.lastIndex) {
        ShortsDividerSheet.Divider()
    }
}
