package tv.arte.plus7.mobile.presentation.base.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.teaser.TeaserUiModel
import teaser.card.TeaserCard
import app.teaser2.TeaserDefaults
import app.teaser.grid.TeaserGrid
import teasergrid.toGridUiState

@Composable
fun GridScreen(
    viewModel: GridViewModel,
    onTeaserClick: (TeaserUiModel) -> Unit,
    onTeaserLongClick: (TeaserUiModel) -> Unit,
) {
    val pagingItems = viewModel.teasers.collectAsLazyPagingItems()
    val isLoading by viewModel.loadingState.collectAsStateWithLifecycle()
    // Rebuilt only when the refresh load state changes. Appended pages reach the grid through the
    // same pagingItems.
    val teaserGridUiState by remember(pagingItems.loadState.refresh) {
        mutableStateOf(
            toGridUiState(
                loadState = pagingItems.loadState.refresh,
                pagingItems = pagingItems
            )
        )
    }

    // tryEmit never suspends. With one buffer slot, a request made while another is still pending
    // is dropped, and each accepted one restarts paging from the first page.
    val triggerPageRequest: () -> Unit = { viewModel.pageRequests.tryEmit(Unit) }

    // Kept per view model so TeaserGrid gets the same lambda on every recomposition.
    val refreshState = remember(viewModel) { triggerPageRequest }


    TeaserGrid(
        state = teaserGridUiState,
        onLoadMore = refreshState,
        isLoading = isLoading,
        content = { model ->
            TeaserCard(
                style = TeaserDefaults.defaultTeaserState.current.cardStyle(),
                onClick = { onTeaserClick(model) },
                onLongClick = { onTeaserLongClick(model) },
            ) {
                TeaserComposable(teaser = model)
            }
        },
    )
}
