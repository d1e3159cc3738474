/*
 * Starts a teaser load for a selection. The current page keeps its teasers but loses its next-page
 * marker, and loadingMore is set. loadTeasers then runs in viewModelScope, which cancels it when
 * the view model is cleared.
 */
package tv.arte.plus7.mobile.presentation.concert.genres

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import tv.arte.plus7.core.ui.grid.PagedTeasers

class TeasersLoadingHandler(private val viewModel: ConcertGenresViewModel) :
    (ConcertGenresSelection) -> Unit {

    override operator fun invoke(selection: ConcertGenresSelection) {
        viewModel.teasersPage.value?.let {
            viewModel.teasersPage.value = PagedTeasers(nextPage = null, hasNextPage = it.hasNextPage, teasers = it.teasers)
        }
        viewModel.loadingMore = true

        viewModel.viewModelScope.launch { viewModel.loadTeasers(selection) }
    }
}
