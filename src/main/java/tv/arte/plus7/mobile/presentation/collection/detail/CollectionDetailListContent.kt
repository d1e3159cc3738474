/*
 * Describes the collection detail lazy list, which holds one header item built from the current
 * state.
 */
package tv.arte.plus7.mobile.presentation.collection.detail

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The fixed key and content type keep that one item's identity across recompositions as state
 * changes. Applying this lambda twice to one list would repeat the key.
 */
internal fun CollectionDetailListContent(
    state: CollectionDetailState,
    onPlayClick: (String) -> Unit,
    onLinkClick: (String) -> Unit,
    onRetry: () -> Unit
): LazyListScope.() -> Unit = {
    item(
        key = "Collection_Program_Content",
        contentType = "Collection_Program_Content",
        content = CollectionDetailItemContent(
            state,
            onPlayClick,
            onLinkClick,
            onRetry
        )
    )
}
