package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.remember
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.teaser.TeaserUiModel
import app.renderer.TeaserRenderer
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate

/**
 * Content of the LazyRow of a paging zone.
 */
class PagingLazyRowContent(
    /**
     * Item provider for paging data.
     */
    private val pagingItems: LazyPagingItems<TeaserUiModel>,
    /**
     * Renders the teaser items.
     */
    private val clickTracker: TeaserRenderer,
    /**
     * Click handler for teaser items.
     */
    private val onTeaserClick: (TeaserUiModel) -> Unit,
    /**
     * Playable clip loader
     */
    private val clipLoader: suspend (String, ClipLoaderDelegate.ClipType) -> PlayerVideoResult?,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyRow: LazyListScope): Unit = with(lazyRow) {
        /* ----------------------------------------------------------------------------------------------------- */
        // Paging row content.
        items(
            count = pagingItems.itemCount,
            key = pagingItems.itemKey(TeaserKeyMapper()),
        ) { index ->
            val teaserItem = pagingItems[index]

            // The item is null while a placeholder slot is not loaded yet. The slot still counts
            // in itemCount but renders nothing. Reading pagingItems[index] is what makes paging
            // load further pages.
            if (teaserItem != null) {
                // Performance: Remember click handler to avoid recreation on recomposition.
                val remembered = remember(onTeaserClick, teaserItem) {
                    { onTeaserClick(teaserItem) }
                }

                // index is the item's position in the whole row and goes to clickTracker.
                clickTracker.renderTeaser(
                    teaser = teaserItem,
                    trackTeaserClick = remembered,
                    index = index,
                    clipLoader = clipLoader,
                )
            }
        }
        /* ----------------------------------------------------------------------------------------------------- */
        // Loading indicator while the next page is appended.
        if (pagingItems.loadState.append is LoadState.Loading) {
            // This is added after all items, so it always sits at the row's end. It shows only
            // while appending, not on error or at the end of data.
            item(content = PagerZoneComposables.spacerItemContent)
        }
    }
}
