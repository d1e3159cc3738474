/*
 * Builds the lazy grid's body. It adds one keyed cell per paged teaser and, while an append load
 * is running, one more loading row.
 */
package app.teaser.grid

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.paging.LoadState
import androidx.paging.compose.itemKey

internal class PagingGridContent(
    private val uiState: GridUiState,
    private val onRetry: TeaserCallback,
    private val state: State<Int>,
) : (LazyGridScope) -> Unit {
    override fun invoke(lazyGridScope: LazyGridScope) {
        // Only the success state is expected here; any other state throws ClassCastException when
        // the body is built.
        val pagingTeaserItems = (uiState as GridUiState.Success).pagingTeaserItems

        // grid items
        lazyGridScope.items(
            count = pagingTeaserItems.itemCount,
            key = pagingTeaserItems.itemKey(TeaserItemKeyLambda::invoke),
            itemContent = { index ->
                val teaser = pagingTeaserItems[index]
                teaser?.let {
                    // read so the item observes the state
                    state.value
                    // Null entries render nothing; for each loaded teaser the callback is invoked
                    // with it, after reading the first visible index so the cell observes it.
                    onRetry(it)
                }
            }
        )

        // loading more indicator
        when (pagingTeaserItems.loadState.append) {
            is LoadState.Loading -> {
                // GridSpanLambda makes the indicator take the rest of the current line.
                lazyGridScope.item(
                    span = GridSpanLambda::invoke,
                    content = GridComposables.gridItemLambda,
                )
            }
            else -> Unit
        }
    }
}
