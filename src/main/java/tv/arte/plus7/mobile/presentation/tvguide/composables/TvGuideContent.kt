/*
 * Shows TV guide programs in two layers: TvGuideList is one vertical lazy list for a single day,
 * and TvGuidePager lays such days side by side in a horizontal pager. For each page, TvGuidePager
 * builds a TvGuidePagerContent and invokes it with the page index. That object loads the page and,
 * on success, renders TvGuideList with the data. The click, context-menu, stream and retry
 * callbacks pass through both functions unchanged.
 */
package tv.arte.plus7.mobile.presentation.tvguide.composables

import android.content.res.Configuration
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import app.db.query.LastViewed
import app.live.ui.TvGuideProgram
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.helpers.conditional
import tvguide.PageState

@Composable
fun TvGuideList(
    modifier: Modifier = Modifier,
    items: ArrayList<TvGuideProgram>,
    progressInformation: List<LastViewed>,
    initialItemIndex: Int,
    onItemClicked: (TvGuideProgram) -> Unit,
    onContextMenuClicked: (item: TvGuideProgram) -> Unit,
    loadStream: suspend (programId: String) -> PlayerVideoResult?,
    canPlayClip: () -> Boolean,
    onRetry: () -> Unit,
    isCompact: Boolean
) {
    // The initial index is only read when the state is first created, so a later change to
    // initialItemIndex does not scroll a list that is already shown.
    val state = rememberLazyListState(initialItemIndex)
    // Reading LocalConfiguration makes a rotation recompose this list, so the padding choice below
    // follows the current orientation.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    LazyColumn(
        modifier = modifier.conditional(isLandscape) {
            // This padding is handed to conditional together with the landscape flag, and the
            // result is used as the list's modifier.
            Modifier.navigationBarsPadding()
        },
        state = state,
        content = ProgramGuideListBuilder(
            items = items,
            progressInformation = progressInformation,
            onItemClicked = onItemClicked,
            onContextMenuClicked = onContextMenuClicked,
            loadStream = loadStream,
            canPlayClip = canPlayClip,
            onRetry = onRetry,
            isCompact = isCompact
        )
    )
}

@Composable
fun TvGuidePager(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    progressInfo: List<LastViewed>,
    getStateForPage: suspend (index: Int) -> PageState,
    onItemClicked: (TvGuideProgram) -> Unit,
    onContextMenuClicked: (item: TvGuideProgram) -> Unit,
    onPageBecomesActive: (stats: Stats) -> Unit,
    loadStream: suspend (programId: String) -> PlayerVideoResult?,
    canPlayClip: () -> Boolean,
    onRefresh: () -> Unit
) {
    // beyondViewportPageCount = 1 also composes one page on each side of the visible one, so a
    // neighbouring day's load begins before it is swiped in. TvGuidePagerContent is rebuilt on
    // every recomposition of a page and keeps no state of its own; its remembered values live in
    // the composition at that page's slot.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxSize(),
        beyondViewportPageCount = 1
    ) { index ->
        TvGuidePagerContent(
            pagerState = pagerState,
            getStateForPage = getStateForPage,
            onStatsClicked = onPageBecomesActive,
            progressInfo = progressInfo,
            onItemClicked = onItemClicked,
            onContextMenuClicked = onContextMenuClicked,
            loadStream = loadStream,
            canPlayClip = canPlayClip,
            onRefresh = onRefresh
        ).invoke(index)
    }
}
