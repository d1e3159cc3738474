package tv.arte.plus7.leanback.presentation.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock

/**
 * ShowPlayNextSliderError reports a failed PLAY_NEXT_SLIDER page of the given zone to the view
 */
internal suspend fun PlayerContainerPresenterTv.showPlayNextSliderError(zoneTitle: String) {
    mutex.withLock {
        playerView.onPlayNextPageFailed(zonetitle = zoneTitle)
        // Holding the lock while waiting keeps this report 500 ms apart from other locked updates.
        delay(500)
    }
}
