package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.FlowCollector
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

// Reports the settled page once the current page has moved past it.
internal class PageChangeCollector(
    private val pagerState: PagerState,
    private val viewModel: ShortsViewModel,
) : FlowCollector<Int> {
    /**
     * Only forward moves count: going back reports nothing. Example: settled 3, current 4 reports
     * page 3.
     */
    override suspend fun emit(value: Int) {
        if (value > pagerState.settledPage) {
            viewModel.onShortWatched(pagerState.settledPage)
        }
    }
}
