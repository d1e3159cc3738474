package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.b_2
import playlist.ShortsPlaylistMenu
import tv.arte.plus7.mobile.presentation.compose.component.ClickableContainer

@Composable
private fun LazyItemScope.PlaylistItem(
    index: Int,
    items: List<ShortsPlaylistMenu.Item>,
    onMenuItemClicked: (ShortsPlaylistMenu, ShortsPlaylistMenu.Item, Int) -> Unit,
    shortsPlaylistMenu: ShortsPlaylistMenu,
) {
    val item = items[index]
    // The click handler receives this item and index along with the menu.
    ClickableContainer(
        onClick = { onMenuItemClicked(shortsPlaylistMenu, item, index) },
        contentPadding = contentPadding,
        horizontalArrangement = d_2.f,
        verticalAlignment = b_2.a_2.k,
    ) {
        PlaylistEntryRow(item)
    }
    // No divider after the last entry
    if (index < shortsPlaylistMenu.items.lastIndex) {
        // With three entries, dividers follow indexes 0 and 1 only.
        Divider()
    }
}
