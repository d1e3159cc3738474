/*
 * Jumps the pager straight to a page without animation; it must be called from a coroutine.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollPagerTo(
    pagerState: PagerState,
    index: Int
) {

    pagerState.scrollToPage(index)
}
