/*
 * Copies the pager's current page into the view model's current index.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.flow.update
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal suspend fun syncCurrentIndex(
    pagerState: PagerState,
    viewModel: ShortsViewModel,
) {
    // The page is read once per call, so each call stores a single snapshot rather than following
    // later changes.
    val currentPage = pagerState.currentPage
    viewModel.currentIndex.update { currentPage }
}
