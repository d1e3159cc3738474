/*
 * Adapts each paged emission of results to teasers before passing it downstream, posting the title
 * of the first mapped result to the view model's pageTitle.
 */
package tv.arte.plus7.leanback.presentation.grid

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector
import teaser.SearchItem
import tv.arte.plus7.core.data.repository.emac.EmacPagingSource.PageResult

/** adaption of paging source content [PageResult] to teasers [SearchItem] setting the page title */
class ResultStreamCollector(
    private val downstream: FlowCollector<PagingData<SearchItem>>,
    private val viewModel: GridViewModelTv,
) : FlowCollector<PagingData<PageResult>> {
    override suspend fun emit(value: PagingData<PageResult>) {
        // Reset for every emitted PagingData, so each new one posts its own first title.
        var titleSet = false
        val adaptedPagingData = value.map {
            if (!titleSet) {
                titleSet = true
                viewModel.pageTitle.postValue(it.title)
            }
            it.item
        }
        downstream.emit(adaptedPagingData)
    }

}
