/*
 * Tracks a watch-trailer click, then plays the given trailer through the fragment's navigator;
 * when no navigator is found, only the click is tracked.
 */
package tv.arte.plus7.compose.detail.program

import navigation.NavigationUtils
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent

internal class OnTrailerWatch(
    private val receiver: ProgramDetailFragmentTv
) : (String) -> Unit {

     override fun invoke(p1: String) {
        receiver.viewModel.trackButtonClick(SSTButtonControlEvent.WATCH_TRAILER)
        NavigationUtils.findNavigator(receiver)?.playTrailer(p1)
    }
}
