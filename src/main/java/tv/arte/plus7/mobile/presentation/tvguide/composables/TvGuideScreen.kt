/*
 * Keeps the view model's selected day and the pager in step in both directions. Swipes and
 * date-row taps both write setSelectedIndex, and each new selectedIndex scrolls the pager. Page
 * contents come from the view model's getStateForIndex, and its progress information is passed
 * down to every page.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.live.ui.TvGuideProgram
import tv.arte.plus7.mobile.presentation.tvguide.TvGuideViewModelMobile
import tvguide.TvGuidePageMobile

@Composable
fun TvGuideMobileScreen(
    viewModel: TvGuideViewModelMobile,
    pages: List<TvGuidePageMobile>,
    onItemClicked: (TvGuideProgram) -> Unit,
    onContextMenuClicked: (item: TvGuideProgram) -> Unit,
    canPlayClip: () -> Boolean,
    onRetry: () -> Unit
) {

    // Collection follows the lifecycle, so updates are received only while the screen is at least
    // started.
    val selectedIndex by viewModel.selectedIndexFlow.collectAsStateWithLifecycle()

    val days by viewModel.progressInformation.collectAsStateWithLifecycle()

    // initialPage is used only when the state is created. pageCount is a lambda, so the page count
    // follows pages.size on every read.
    val pagerState = rememberPagerState(initialPage = selectedIndex, pageCount = { pages.size })

    // Runs once: it aligns the pager with the stored index and then forwards every settled page
    // change to the view model. collect never returns, so any code placed after it would not run.
    LaunchedEffect(Unit) {
        pagerState.scrollToPage(selectedIndex)
        snapshotFlow { pagerState.currentPage }.collect { viewModel.setSelectedIndex(it) }
    }

    // A change from a date tap jumps without animation. A change caused by a swipe finds the pager
    // already on that page.
    LaunchedEffect(selectedIndex) {
        // An extra precaution to ensure we're on the correct page
        pagerState.scrollToPage(selectedIndex)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Tapping a date stores the index of the first page equal to it. The pager then follows
        // through the effect above.
        DatesRow(
            modifier = Modifier,
            list = ArrayList(pages),
            selectedIndex = selectedIndex
        ) { page ->
            viewModel.setSelectedIndex(pages.indexOf(page))
        }

        TvGuidePager(
            pagerState = pagerState,
            progressInfo = days,
            getStateForPage = viewModel::getStateForIndex,
            onItemClicked = onItemClicked,
            onPageBecomesActive = viewModel::onPageBecomesActive,
            onContextMenuClicked = onContextMenuClicked,
            loadStream = viewModel::getLiveClipVideoConfig,
            canPlayClip = canPlayClip,
            onRefresh = onRetry
        )
    }
}
