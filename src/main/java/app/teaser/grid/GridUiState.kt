/*
 * Three grid states: an error value, loading, or success carrying the lazily paged teaser items.
 */
package app.teaser.grid

import androidx.paging.compose.LazyPagingItems
import errors.AuthError
import app.teaser.TeaserUiModel

sealed interface GridUiState {
    data class Error(val error: AuthError) : GridUiState
    data object Loading : GridUiState
    data class Success(val pagingTeaserItems: LazyPagingItems<TeaserUiModel>) : GridUiState
}
