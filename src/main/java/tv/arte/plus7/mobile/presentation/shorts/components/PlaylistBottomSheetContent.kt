/*
 * Renders a playlist inside a bottom sheet as a full-width, top-aligned lazy column, with
 * PlaylistItemsBuilder supplying the list content. The builder is remembered per playlist and
 * click callback, so recomposition reuses the same content lambda until either one changes.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import playlistmenu.PlaylistMenu

@Composable
internal fun ColumnScope.PlaylistBottomSheetContent(
    playlist: PlaylistMenu,
    onItemClick: (String, String, Int) -> Unit,
) {
    // A new playlist or a new callback instance rebuilds the content, so a callback recreated on
    // every recomposition rebuilds it every time.
    val contentBuilder = remember(playlist, onItemClick) {
        PlaylistItemsBuilder(playlist, onItemClick)
    }
    LazyColumn(

        modifier = Modifier
            .fillMaxWidth(),

        horizontalAlignment = Alignment.CenterHorizontally,

        verticalArrangement = Arrangement.Top,

        contentPadding = PaddingValues(
            bottom = 16.dp
        ),

        content = contentBuilder
    )
}
