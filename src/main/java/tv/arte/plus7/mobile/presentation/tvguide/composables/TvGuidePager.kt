/*
 * Shows a horizontally paged TV guide where each page loads its own PageState through
 * getStateForPage and shows an error dialog, a progress indicator or a program list to match. Each
 * page keeps its own reload counter, reload delay and UI state. One resume effect loads the page
 * on resume and on retry, and a second one loops, waiting nextReloadDelay ms before each reload. A
 * successful load writes millisUntilNextReload back into that delay, which restarts the loop, and
 * reports the page's stats when it is the current page.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables

import android.content.res.Configuration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tvguide.PageState
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.helpers.conditional
import app.live.ui.TvGuideProgram
import app.loading.ProgressIndicator
import logging.Logger
import app.db.query.LastViewed

@Composable
@OptIn(ExperimentalFoundationApi::class)
internal fun TvGuidePager(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    progressInfo: List<LastViewed>,
    getStateForPage: suspend (index: Int) -> PageState,
    onItemClicked: (TvGuideProgram) -> Unit,
    onContextMenuClicked: (TvGuideProgram) -> Unit,
    onPageBecomesActive: (programListStats: Stats) -> Unit,
    loadStream: suspend (videoId: String) -> PlayerVideoResult?,
    canPlayClip: () -> Boolean,
) {
    // One page on each side of the visible one is composed ahead of time, so neighbouring pages
    // start loading before the user swipes to them.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        beyondViewportPageCount = 1,
    ) { pageIndex ->
        // Incremented to reload the page, e.g. after an error
        val reloadTrigger = remember { mutableIntStateOf(0) }

        // Keyed on currentPage, so the value is rebuilt on every page change and is true only for
        // the page now at currentPage.
        val isCurrentPage = remember(pageIndex, pagerState.currentPage) { mutableStateOf(pagerState.currentPage == pageIndex) }

        // Default of 300000 ms, used until a successful load supplies its own delay.
        val nextReloadDelay = remember { mutableLongStateOf(5 /*min*/ * 60 * 1000) }

        val coroutineScope = rememberCoroutineScope()

        // Starts as LoadingState, so the first frame of a page shows the progress indicator.
        val uiState = remember { mutableStateOf<PageState>(PageState.LoadingState) }

        // Runs on every resume and again whenever reloadTrigger changes; a retry raises it, for
        // example from 0 to 1, which forces a fresh load.
        LifecycleResumeEffect(reloadTrigger.intValue) {
            coroutineScope.launch {
                Logger.debug("Initial load for page index $pageIndex")
                // Show loading indicator for the current page
                uiState.value = PageState.LoadingState
                // Load the content
                uiState.value = getStateForPage(pageIndex)
            }
            // The load job is not cancelled on pause; it ends only when the page's composition
            // scope ends.
            onPauseOrDispose { }
        }

        // Launch the periodic job whenever `nextReloadDelay` changes
        LifecycleResumeEffect(nextReloadDelay.longValue) {
            // A change of key cancels the old loop through onPauseOrDispose and starts a new one,
            // so the first wait already uses the new delay.
            val job = coroutineScope.launch {
                while (true) {
                    Logger.info("Reload scheduled for page index $pageIndex > next reload in ${nextReloadDelay.longValue} ms")
                    delay(nextReloadDelay.longValue)

                    // Switching to LoadingState removes the list, so the next success builds a new
                    // scroll state at initialItemIndex.
                    uiState.value = PageState.LoadingState

                    Logger.debug("Periodic reload for page index $pageIndex")
                    uiState.value = getStateForPage(pageIndex)
                }
            }
            onPauseOrDispose {
                job.cancel()
            }
        }

        // Any PageState other than these three shows nothing.
        when (val state = uiState.value) {
            is PageState.ErrorState -> {
                ErrorDialog(
                    modifier = Modifier.fillMaxSize(),
                    errorType = state.errorType,
                    onRetry = {
                        reloadTrigger.intValue++
                    }
                )
            }

            PageState.LoadingState -> {
                ProgressIndicator(Modifier.fillMaxSize())
            }

            is PageState.SuccessState -> {
                // Re-runs on each page change but reports only from the current page, and does
                // nothing when stats is null.
                LaunchedEffect(pagerState.currentPage) {
                    if (isCurrentPage.value) {
                        state.data.stats?.let { onPageBecomesActive(it) }
                    }
                }

                // For example, a value of 120000 replaces 300000, which restarts the reload loop
                // with a two-minute wait.
                LaunchedEffect(state.data.millisUntilNextReload) {
                    nextReloadDelay.longValue = state.data.millisUntilNextReload
                }

                ProgramGuideList(
                    programs = state.data.programs,
                    progressInformation = progressInfo,
                    initialItemIndex = state.data.initialItemIndex,
                    onItemClicked = { onItemClicked(it) },
                    onContextMenuClicked = onContextMenuClicked,
                    loadStream = loadStream,
                    canPlayClip = canPlayClip,
                    isCurrentPage = isCurrentPage.value,
                )

            }

            else -> {

            }
        }
    }
}

@Composable
private fun ProgramGuideList(
    modifier: Modifier = Modifier,
    programs: List<TvGuideProgram>,
    progressInformation: List<LastViewed>,
    initialItemIndex: Int,
    onItemClicked: (TvGuideProgram) -> Unit,
    onContextMenuClicked: (TvGuideProgram) -> Unit,
    loadStream: suspend (videoId: String) -> PlayerVideoResult?,
    canPlayClip: () -> Boolean,
    isCurrentPage: Boolean
) {
    // In landscape the list gets 150 dp of horizontal padding.
    val orientation = LocalConfiguration.current.orientation
    // initialItemIndex is only used when this state is first created and is ignored on later
    // recompositions.
    val listState = rememberLazyListState(initialItemIndex)
    LazyColumn(
        modifier = modifier.conditional(
            orientation == Configuration.ORIENTATION_LANDSCAPE
        ) {
            padding(horizontal = 150.dp)
        },
        state = listState
    ) {
        // Each uniqueId must be distinct within programs, because LazyColumn rejects duplicate
        // keys.
        itemsIndexed(
            items = programs,
            key = { _, item -> item.uniqueId }
        ) { index, item ->
            if (index > 0) Divider()

            // The first LastViewed entry with a matching programId replaces the item's progress
            // with its seconds, and without a match the item stays unchanged. This is recomputed
            // only when the item or the progress list changes.
            val itemSeenState = remember(item, progressInformation) {
                mutableStateOf(
                    progressInformation
                        .firstOrNull { it.programId == item.programId }?.let { item.copy(progress = it.seconds) } ?: item
                )
            }

            TvGuideItemFactory(
                program = itemSeenState.value,
                onItemClicked = onItemClicked,
                onContextMenuClicked = onContextMenuClicked,
                loadStream = loadStream,
                canPlayClip = canPlayClip,
                isCurrentPage = isCurrentPage
            )
        }
    }
}
