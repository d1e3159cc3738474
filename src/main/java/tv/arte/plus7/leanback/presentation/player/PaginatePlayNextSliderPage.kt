/*
 * Fetches a PLAY_NEXT slider page on the IO dispatcher, builds its teasers on the default
 * dispatcher, and reports the page or a failure to the player view.
 */
package tv.arte.plus7.leanback.presentation.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import outcome.Outcome

/**
 * PaginatePlayNextSliderPage handles the paginating of extra PLAY_NEXT Slider async,
 * only loads next page if the argument is different to the previous one
 */
internal suspend fun PlayerContainerPresenterTv.paginatePlayNextSliderPage(pageUrl: String, zoneTitle: String) {
    if (name == pageUrl) return
    // The URL is stored before the lock is taken, so a repeat call for the same page returns at
    // once, even while the first load is still queued.
    name = pageUrl
    mutex.withLock {
        val outcome = withContext(dispatchers().io()) {
            loadPageResult(pageUrl = pageUrl)
        }
        when (outcome) {
            is Outcome.Success -> {
                val teasers = withContext(dispatchers().default()) {
                    loadTeasers(outcome = outcome)
                }
                // A successful load that yields null or no teasers is reported as a failure.
                if (teasers.isNullOrEmpty()) {
                    playerView.onPlayNextPageFailed(zonetitle = zoneTitle)
                } else {
                    playerView.onPlayNextPageLoaded(
                        newNextUrl = outcome.value.nextPage,
                        listOfUrls = teasers,
                        pageUrl = pageUrl,
                        zonetitle = zoneTitle,
                    )
                }
            }
            is Outcome.Failure -> {
                playerView.onPlayNextPageFailed(zonetitle = zoneTitle)
            }
        }
        // Holding the mutex for 500 ms delays the next queued page load or error report that
        // shares this lock.
        delay(500)
    }
}
