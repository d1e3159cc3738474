/*
 * Supplies the LazyColumn content for the playlist sheet: one header item, then one clickable row
 * for each playlist entry.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import playlistmenu.PlaylistMenu

internal class PlaylistItemsBuilder(
    private val playlist: PlaylistMenu,
    private val onItemClick: (String, String, Int) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item { PlaylistHeaderItem(playlist) }
            // Each click passes the playlist's collectionId, the entry's programId and its
            // zero-based position among the entries. The header is not counted, so the third entry
            // gives index 2.
            itemsIndexed(playlist.items) { index, item ->
                Row(Modifier.clickable { onItemClick(playlist.collectionId, item.programId, index) }) { PlaylistEntryRow(item) }
            }
        }
    }
}
