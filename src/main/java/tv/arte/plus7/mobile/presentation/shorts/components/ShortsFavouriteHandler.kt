package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.arte.plus7.mobile.presentation.shorts.ShortsNavigationEvent
import tv.arte.plus7.mobile.presentation.shorts.ShortsSource
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

/**
 * Lambda wrapped in a class holding its captured values.
 *
 * It clears the favourite click state and then, depending on the entry mode, either scrolls the pager
 * ([ShortsSource.PlaylistSource]) or navigates to the playlist lane of the given collection
 * ([ShortsSource.MainFeedSource]).
 */
class ShortsFavouriteHandler(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
    private val viewModel: ShortsViewModel,
) : (String, String, Int) -> Unit {
    override fun invoke(
        collectionId: String,
        programId: String,
        currentPage: Int,
    ) {
        // Cleared first, so the flag is reset in both branches before any scroll or navigation
        // starts.
        viewModel.onPlaylistDismissed()

        when (viewModel.entryMode) {
            is ShortsSource.PlaylistSource -> {
                scope.launch {
                    // Moves one page past currentPage. The scroll runs in scope, so invoke returns
                    // before it ends.
                    pagerState.animateScrollToPage(currentPage + 1)
                }
            }

            is ShortsSource.MainFeedSource -> {
                // trySend never suspends. If the channel cannot accept the event, it is dropped
                // and the result is ignored.
                viewModel.eventChannel.trySend(
                    element = ShortsNavigationEvent.NavigateToShortPlaylistLaneByCollectionId(
                        collectionId,
                        programId,
                    ),
                )
            }
        }
    }
}
