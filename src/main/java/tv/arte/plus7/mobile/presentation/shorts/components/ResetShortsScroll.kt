/*
 * Resets the view model's shorts, then jumps the pager back to the first page.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.pager.PagerState
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal suspend fun resetShortsAndScrollToStart(
    viewModel: ShortsViewModel,
    pagerState: PagerState,
) {
    viewModel.resetShorts()
    pagerState.scrollToPage(0)
}
