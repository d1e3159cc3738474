/*
 * Renders a horizontally scrolling zone of teasers that are loaded page by page.
 * HorizontalPagingZone gets a view model keyed by the zone code and asks it to load whenever
 * loadId changes. It turns the paging refresh state into one of three load states, reports an
 * error to onError, and fades the content in on success. HorizontalPagingZoneContent draws an
 * optional header, then a LazyRow filled by PagingLazyRowContent that uses the caller's
 * LazyListState.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.pagerzone

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.renderer.TeaserRenderer
import app.teaser.TeaserUiModel
import logging.Logger
import app.teaser2.DefaultStateHolder.defaultState as LocalZoneStyling
import tv.arte.plus7.core.model.emac.Stats
import tv.arte.plus7.core.ui.compose.components.teaser.ClipLoaderDelegate.ClipType
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.navigation.DeeplinkResolver
import tv.arte.plus7.mobile.presentation.compose.theme.styling.MobileZoneStyling
import app.zone2.ZoneData
import app.zone2.ZoneData.HorizontalPagingZoneData

@Composable
fun HorizontalPagingZone(
    zone: HorizontalPagingZoneData,
    onTitleClick: (title: String, resolver: DeeplinkResolver) -> Unit,
    onError: (ZoneData) -> Unit,
    stats: Stats?,
    modifier: Modifier,
    state: LazyListState = rememberLazyListState(),
    callbacks: TeaserRenderer,
) {
    Row(modifier = modifier.fillMaxWidth()) {
        // Keying by codeString gives each zone code its own view model, and zones with equal codes
        // share one. The factory lambda runs only when that view model is first created. Later
        // changes to contentUrl, tracking data, stats or itemType therefore do not reach an
        // existing instance under the same key.
        val viewModel = hiltViewModel<HorizontalPagingZoneViewModel, HorizontalPagingZoneViewModel.HorizontalPagingZoneViewModelFactory>(
            key = zone.codeString
        ) { factory -> factory.createViewModel(zone.contentUrl, zone.zoneTrackingData, stats, zone.itemType, zone.loadId) }

        // This reruns only when loadId changes. Writing the new id into pageRequests is how a
        // reload is requested, so the same loadId does not trigger another load.
        LaunchedEffect(zone.loadId) {
            Logger.info("Requesting to load content for slider zone ${zone.codeString}")
            viewModel.pageRequests.value = zone.loadId
        }

        val teasers = viewModel.teasers.collectAsLazyPagingItems()
        // The value is recomputed only when the refresh LoadState changes. Append and prepend
        // states are ignored, so a failure while loading a later page does not switch the zone
        // into the error branch.
        val loadState by remember(teasers.loadState.refresh) {
            mutableStateOf<ZoneLoadState>(
                when (teasers.loadState.refresh) {
                    is LoadState.Error -> ZoneLoadState.ErrorState
                    LoadState.Loading -> ZoneLoadState.LoadingState
                    is LoadState.NotLoading -> ZoneLoadState.SuccessState
                }
            )
        }

        // LoadingState draws nothing inside the row.
        when (loadState) {
            is ZoneLoadState.LoadingState -> {}
            is ZoneLoadState.ErrorState -> {
                Logger.error("Error encountered for pager zone <${zone.codeString}>")
                // Keying the effect on loadState makes onError run once each time the zone enters
                // the error state. The log line above it runs on every recomposition while the
                // error lasts.
                LaunchedEffect(loadState) {
                    onError(zone)
                }
            }

            is ZoneLoadState.SuccessState -> {
                // Remembering per view model keeps one click handler across recompositions, so the
                // content receives a stable lambda.
                val onTeaserClick = remember(viewModel) { TeaserClickHandler(viewModel) }
                // Fade the content in once it has loaded
                var targetValue by remember { mutableFloatStateOf(0f) }
                // targetValue starts at 0 and becomes 1 after the first composition of this
                // branch, so the alpha animates from 0 to 1 over 100 ms. If the zone leaves
                // SuccessState and returns, the remembered value is dropped and the fade plays
                // again.
                LaunchedEffect(Unit) {
                    targetValue = 1f
                }
                val animatedAlpha by animateFloatAsState(targetValue, tween(durationMillis = 100))
                HorizontalPagingZoneContent(
                    zone = zone,
                    state = state,
                    pagingItems = teasers,
                    modifier = Modifier.alpha(animatedAlpha),
                    callbacks = callbacks,
                    onTitleClick = { link -> onTitleClick(link, viewModel.deepLinkResolver) },
                    onTeaserClick = onTeaserClick,
                    clipLoader = { id, type -> viewModel.clipLoaderDelegate.getClipConfig(id, type) },
                )
            }

        }
    }
}

@Composable
fun HorizontalPagingZoneContent(
    zone: HorizontalPagingZoneData,
    onTitleClick: (String) -> Unit,
    onTeaserClick: (teaser: TeaserUiModel) -> Unit,
    state: LazyListState,
    pagingItems: LazyPagingItems<TeaserUiModel>,
    modifier: Modifier,
    clipLoader: suspend (String, ClipType) -> PlayerVideoResult?,
    callbacks: TeaserRenderer,
) {
    // The provided styling must be a MobileZoneStyling; any other type makes this cast throw.
    val styling = LocalZoneStyling.current as MobileZoneStyling
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header appears only when the zone has a title. The arrow gets no action when the
        // deeplink is null or blank, and the icon slot is null when there is no titleLeadingIcon.
        zone.title?.let { title ->
            PagerZoneHeader(
                title = title,
                subtitle = zone.subtitle,
                styling = styling,
                arrowClickAction = zone.deeplink.takeUnless { it.isNullOrBlank() }?.let { link ->
                    {
                        onTitleClick(link)
                    }
                },
                modifier = Modifier,
                proposedContent = zone.titleLeadingIcon?.let { icon ->
                    @Composable {
                        Image(painter = painterResource(icon), contentDescription = null)
                    }
                },
            )
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = state,
            contentPadding = PaddingValues(start = styling.paddingStart, end = styling.paddingEnd),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(styling.itemSpacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // PagingLazyRowContent builds the item-emitting block, which is then applied to this
            // LazyRow's scope.
            PagingLazyRowContent(
                pagingItems = pagingItems,
                clickTracker = callbacks,
                onTeaserClick = onTeaserClick,
                clipLoader = clipLoader,
            ).invoke(this)
        }
    }
}

/** The zone's first-page load state, as read from the paging refresh state. */
private sealed interface ZoneLoadState {
    object LoadingState : ZoneLoadState
    object ErrorState : ZoneLoadState
    object SuccessState : ZoneLoadState
}
