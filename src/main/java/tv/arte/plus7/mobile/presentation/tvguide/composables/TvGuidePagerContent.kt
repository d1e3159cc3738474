/*
 * Runs one pager page through its load cycle: it fetches the page's PageState when the lifecycle
 * resumes, again after an error retry, and on a repeating timer. While loading it shows a spinner,
 * on error it shows a dialog that retries, and on success it shows the program list. A success
 * also reports the page's stats if the page is the current one. It also feeds the page's own
 * reload period back into the timer, which restarts polling at the new rate.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LifecycleResumeEffect
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.db.query.LastViewed
import app.live.ui.TvGuideProgram
import app.loading.ProgressIndicator
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tvguide.PageState

/**
 * Holds only the callbacks and the pager state. All mutable values are created with remember
 * inside invoke, so they are kept per page position in the composition.
 */
class TvGuidePagerContent(
    val pagerState: PagerState,
    private val getStateForPage: suspend (index: Int) -> PageState,
    private val onStatsClicked: (stats: Stats) -> Unit,
    private val progressInfo: List<LastViewed>,
    private val onItemClicked: (TvGuideProgram) -> Unit,
    private val onContextMenuClicked: (item: TvGuideProgram) -> Unit,
    private val loadStream: suspend (programId: String) -> PlayerVideoResult?,
    private val canPlayClip: () -> Boolean,
    private val onRefresh: () -> Unit
) {

    @Composable
    operator fun invoke(pageIndex: Int) {
        // Incremented to trigger a reload of the page
        var reloadCount by remember { mutableIntStateOf(0) }
        // The page index and current page are remember keys, so the flag is recomputed whenever
        // either changes. For example, page 2 is selected while currentPage is 2 and stops being
        // selected once the user settles on page 3.
        val isSelected by remember(pageIndex, pagerState.currentPage) { mutableStateOf(pagerState.currentPage == pageIndex) }
        // Refresh period in milliseconds, five minutes until the page provides its own
        var refreshInterval by remember { mutableLongStateOf(300000L) }
        val scope = rememberCoroutineScope()
        // The state starts as LoadingState and is only replaced by a fetch result. A retry
        // therefore keeps showing the previous error until the new result arrives.
        var state by remember { mutableStateOf<PageState>(PageState.LoadingState) }

        // Fetches on every resume and again whenever reloadCount changes. The launched load is not
        // cancelled on pause; only leaving the composition ends the scope.
        LifecycleResumeEffect(reloadCount) {
            scope.launch {
                state = getStateForPage(pageIndex)
            }
            onPauseOrDispose { }
        }

        // Polls by waiting refreshInterval, fetching, and repeating. The job is cancelled on pause
        // and whenever refreshInterval changes, then restarted, so the wait counts again from
        // zero. For example, a page reporting 60000 restarts the loop with its next fetch one
        // minute later.
        LifecycleResumeEffect(refreshInterval) {
            val job = scope.launch {
                while (true) {
                    delay(refreshInterval)
                    state = getStateForPage(pageIndex)
                }
            }
            onPauseOrDispose { job.cancel() }
        }

        when (val value = state) {
            PageState.LoadingState -> {
                ProgressIndicator(Modifier.fillMaxSize())
            }

            is PageState.ErrorState -> {
                // Incrementing reloadCount restarts the effect at 135, which fetches this page
                // again.
                ErrorDialog(
                    Modifier.fillMaxWidth().wrapContentHeight(),
                    value.errorType,
                    { reloadCount++ }
                )
            }
            is PageState.SuccessState -> {
                // Runs again each time the pager settles on another page, but only the selected
                // page reports. Pages with null stats report nothing.
                LaunchedEffect(pagerState.currentPage) {
                    if (isSelected) {
                        value.data.stats?.let { onStatsClicked(it) }
                    }
                }
                // Setting a value equal to the current one does not restart the polling loop,
                // because its key is unchanged.
                LaunchedEffect(value.data.millisUntilNextReload) {
                    refreshInterval = value.data.millisUntilNextReload
                }
                // The list's retry calls the caller's onRefresh, not reloadCount. isCompact
                // receives the selection flag.
                TvGuideList(
                    items = value.data.programs,
                    progressInformation = progressInfo,
                    initialItemIndex = value.data.initialItemIndex,
                    onItemClicked = {
                        onItemClicked(it)
                    },
                    onContextMenuClicked = onContextMenuClicked,
                    loadStream = loadStream,
                    canPlayClip = canPlayClip,
                    onRetry = onRefresh,
                    isCompact = isSelected
                )
            }
        }
    }
}
