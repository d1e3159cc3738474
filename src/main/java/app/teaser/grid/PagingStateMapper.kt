/*
 * Maps a paging load state to a grid state. Errors become Error: a PagingException's failure goes
 * through AuthErrorMapper, and any other throwable becomes GENERIC. Loading maps to Loading, and
 * NotLoading maps to Success with the given items.
 */
package app.teaser.grid

import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import errors.AuthError
import errors.AuthErrorMapper
import app.teaser.TeaserUiModel
import tv.arte.plus7.core.ui.pagination.PagingException

internal fun LoadState.toGridUiState(pagingTeaserItems: LazyPagingItems<TeaserUiModel>): GridUiState {
    return when (this) {
        is LoadState.Error -> {
            val teaserError =
                if (this.error is PagingException) AuthErrorMapper.map((this.error as PagingException).failure) else AuthError.GENERIC
            GridUiState.Error(teaserError)
        }
        LoadState.Loading -> {
            GridUiState.Loading
        }
        is LoadState.NotLoading -> {
            GridUiState.Success(pagingTeaserItems)
        }
    }
}
