package tv.arte.plus7.mobile.presentation.base.grid

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import app.teaser.TeaserUiModel
import app.teaser.grid.TeaserGrid
import app.teaser.grid.toGridUiState
import teaser.card.TeaserCard
import tv.arte.plus7.core.ui.compose.components.teaser.ComposableTeaserFactory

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
    val refreshLoadState = pagingItems.loadState.refresh
    val teaserGridUiState = remember(refreshLoadState) { refreshLoadState.toGridUiState(pagingItems) }

    // tryEmit never suspends. With one buffer slot, a request made while another is still pending
    // is dropped, and each accepted one restarts paging from the first page.
    // Kept per view model so TeaserGrid gets the same lambda on every recomposition.
    val refreshState: () -> Unit = remember(viewModel) { { viewModel.pageRequests.tryEmit(Unit) } }

    // Retry is enabled while a load runs; teasers the factory can't style (null) render nothing.
    TeaserGrid(Modifier, teaserGridUiState, refreshState, isLoading) { model ->
        ComposableTeaserFactory.create(model)?.let { styling ->
            TeaserCard(
                Modifier,
                styling,
                { onTeaserClick(model) },
                { onTeaserLongClick(model) },
            ) {
                ComposableTeaserFactory.Teaser(Modifier, model, null)
            }
        }
    }
}
