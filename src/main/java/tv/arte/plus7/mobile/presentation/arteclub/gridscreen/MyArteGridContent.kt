/*
 * Compose screen that shows the view model's paged teasers in a TeaserGrid. It picks a single grid
 * state from the paging refresh state and the view model's loading state. Each teaser is drawn as
 * a card whose overlay gets its clip configuration from the view model. A progress bar covers the
 * top of the grid while a refresh runs.
 */
package tv.arte.plus7.mobile.presentation.arteclub.gridscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import teaser.card.TeaserCard
import app.teaser.grid.GridUiState
import app.teaser.grid.toGridUiState
import app.teaser.grid.TeaserGrid
import app.teaser.TeaserUiModel
import app.theme.Colors
import tv.arte.plus7.core.ui.compose.components.teaser.ComposableTeaserFactory

@Composable
fun MyArteGridContent(
    viewModel: MyArteGridViewModel,
    onTeaserClick: (TeaserUiModel) -> Unit,
    onTeaserLongCLick: (TeaserUiModel) -> Unit,
) {
    val teasers = viewModel.teasers.collectAsLazyPagingItems()
    val isBusy by viewModel.isBusyState.collectAsStateWithLifecycle()
    val isRefreshing by viewModel.isRefreshingState.collectAsStateWithLifecycle()
    val pageState by viewModel.loadingStateFlow.collectAsStateWithLifecycle()
    Box(modifier = Modifier.fillMaxSize()) {
        val refreshState = teasers.loadState.refresh
        // The grid state is recomputed only when the refresh load state or the view model's
        // loading state changes, not on every recomposition.
        val state = remember(refreshState, pageState) {
            // The view model's own Loading wins over whatever the paging refresh reports. It is a
            // different GridUiState type, from the gridscreen package.
            if (pageState is tv.arte.plus7.mobile.presentation.arteclub.gridscreen.GridUiState.Loading) {
                GridUiState.Loading
            } else {
                teasers.loadState.refresh.toGridUiState(teasers)
            }
        }
        // The refresh callback goes to viewModel.refresh. When the factory returns null for a
        // teaser, no card is emitted for it.
        TeaserGrid(Modifier, state, { viewModel.refresh() }, isBusy) { teaser ->
            ComposableTeaserFactory.create(teaser)?.let {
                TeaserCard(
                    Modifier,
                    it,
                    { onTeaserClick(teaser) },
                    { onTeaserLongCLick(teaser) },
                ) {
                    MyArteTeaserOverlay(teaser, viewModel)
                }
            }
        }
        // The bar is drawn last inside the Box, so it sits over the grid at its top edge. The
        // transparent track leaves only the moving indicator visible.
        if (isRefreshing) {
            LinearProgressIndicator(
                modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth().wrapContentHeight(),
                color = Colors.palette01,
                trackColor = Color.Transparent,
                strokeCap = StrokeCap.Round,
            )
        }
    }
}

/**
 * The teaser itself inside its card; its clip is loaded through the view model.
 */
@Composable
internal fun MyArteTeaserOverlay(teaser: TeaserUiModel, viewModel: MyArteGridViewModel) {
    ComposableTeaserFactory.Teaser(Modifier, teaser, viewModel::getClipConfig)
}
