package tv.arte.plus7.mobile.presentation.preferences.videodebug

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier

/**
 * A [LazyListScope] content that displays a list of selectable preference items.
 *
 * @param items List of items to display and select from
 * @param onItemClick Called with the item that was clicked
 * @param enabled Whether the list items are enabled
 */
class SelectionListContent<T>(
    private val items: List<T>,
    private val onItemClick: (T) -> Unit,
    private val enabled: Boolean
) : (LazyListScope) -> Unit {

    /**
     * Each item is shown by its toString(); when enabled is false, items stay visible but clicks
     * are ignored.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        // No key is given, so rows are tracked by position.
        lazyListScope.items(
            items = items,
            itemContent = { item ->
                Text(
                    text = item.toString(),
                    modifier = Modifier.clickable(enabled = enabled) { onItemClick(item) }
                )
            }
        )
    }
}
