/*
 * Renders a StandardListState as a lazily placed side panel over a dimmed box. The optional title
 * is an extra lazy item above the entries. Each entry row hands its own StandardListResult back
 * through onItemSelected, and the first entry receives the focus one frame after the state
 * arrives.
 */
package tv.arte.plus7.compose.overlaydialog.standardlist

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The standard list menu of the TV app: a dimmed screen with a panel at its end that shows the
 * title and the entries; the first entry takes the focus, and choosing an entry calls [onItemSelected].
 */
@Composable
fun StandardListMenu(
    modifier: Modifier,
    state: StandardListState,
    onItemSelected: (StandardListResult) -> Unit,
) {
    // Bound only to the entry at index 0, never to the title item, so the title cannot take the
    // initial focus.
    val firstItem = remember { FocusRequester() }
    // The caller's modifier sizes the backdrop; it has no click handler, so choosing an entry is
    // the only callback here.
    Box(modifier.background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.CenterEnd) {
        // The shadow is applied before the grey fill, so the state's elevation casts under the
        // panel; the default 0.dp draws no shadow.
        LazyColumn(
            Modifier
                .width(400.dp)
                .fillMaxHeight()
                .shadow(state.elevation)
                .background(Color(0xFF1F1F1F))
                .padding(vertical = 48.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            state.title?.let { title ->
                item {
                    Text(
                        title.asString(),
                        Modifier.padding(horizontal = 32.dp, vertical = 16.dp),
                        color = Color.White,
                        fontSize = 22.sp,
                    )
                }
            }
            // Indexes count entries only, because the title is a separate item, so index 0 is
            // always the first entry.
            itemsIndexed(state.items) { index, item ->
                var focused by remember { mutableStateOf(false) }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .let { if (index == 0) it.focusRequester(firstItem) else it }
                        .onFocusChanged { focused = it.isFocused }
                        .clickable { onItemSelected(item) }
                        .background(if (focused) Color.White else Color.Transparent)
                        .padding(horizontal = 32.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // Labels are resolved from UiText during composition; a focused row flips to
                    // black text on white.
                    Text(item.label.asString(), color = if (focused) Color.Black else Color.White, fontSize = 18.sp)
                    // The icon has no content description; an entry without one shows only the
                    // label at the row's start.
                    item.icon?.let { icon ->
                        Image(painterResource(icon), null, Modifier.size(24.dp))
                    }
                }
            }
        }
    }
    // The lazy column places its entries after this composition, so the focus moves one frame later.
    LaunchedEffect(state) {
        // The key is compared by data class equality, so only a differing state restarts this and
        // refocuses the first entry. An empty list requests nothing, since no row holds the
        // requester.
        if (state.items.isNotEmpty()) {
            withFrameNanos { }
            firstItem.requestFocus()
        }
    }
}
