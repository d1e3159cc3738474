/*
 * Reports forward page moves to the view model by collecting the pager's current page.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

internal suspend fun collectPageChanges(
    pagerState: PagerState,
    viewModel: ShortsViewModel,
) {
    // Suspends until cancelled; snapshotFlow skips repeated equal pages.
    snapshotFlow { pagerState.currentPage }
        .collect(PageChangeCollector(pagerState, viewModel))
}
