/*
 * A Flow that forwards every upstream emission through ResultStreamCollector, so collectors
 * receive teasers instead of page results.
 */
package tv.arte.plus7.leanback.presentation.grid

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import teaser.SearchItem
import tv.arte.plus7.core.data.repository.emac.EmacPagingSource.PageResult

/** plainly maps [PagingData]<PageResult> to [PagingData]<SearchItem> setting the page title */
class ResultStreamFlow(
    private val upstream: Flow<PagingData<PageResult>>,
    private val viewModel: GridViewModelTv,
) : Flow<PagingData<SearchItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<SearchItem>>) {
        // Each collect call starts its own collection of upstream with a fresh collector.
        upstream.collect(ResultStreamCollector(collector, viewModel))
    }
}
