/*
 * Advances the pager by one page when the next-episode flag is set, then clears the flag.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

internal suspend fun scrollToNextOnEpisodeClick(
    pagerState: PagerState,
    onNextEpisodeClicked: MutableState<Boolean>,
) {
    if (onNextEpisodeClicked.value) {
        pagerState.scrollToPage(pagerState.currentPage + 1)
        // Clearing only after the scroll makes each click advance once.
        onNextEpisodeClicked.value = false
    }
}
