/*
 * Renders the text item at a lazy-list index as a TextZoneItem with the shared styling, and wires
 * its click to the given handler.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.textzone

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import to.TextItem
import vp.TextOnlyStyling

class TextItemContent(
    private val items: List<TextItem>,
    private val onItemClick: (TextItem) -> Unit,
    private val textOnlyStyling: TextOnlyStyling
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, p2: Int) {
        // The index must lie within items; the click lambda is remembered per handler and item, so
        // recomposition reuses it until either changes.
        items[p2].let { item ->
            TextZoneItem(
                title = item.title,
                onClick = remember(onItemClick, item) { { onItemClick(item) } },
                textOnlyStyling = textOnlyStyling,
                null
            )
        }
    }
}
