/*
 * Jumps the pager to the initial index while loading, then clears the loading flag.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.update
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal suspend fun scrollToInitialIndex(
    pagerState: PagerState,
    uiState: ShortsViewModel.ShortsState.Success,
    viewModel: ShortsViewModel,
) {
    // Skipped once the pager is at or past the index, or when not loading; e.g. currentPage 0 with
    // initialIndex 3 scrolls to page 3.
    if (pagerState.currentPage < uiState.initialIndex && viewModel.isLoadingFlow.value) {
        pagerState.scrollToPage(uiState.initialIndex)
        viewModel.isLoading.update { false }
    }
}
