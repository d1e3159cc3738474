/*
 * Builds the per-page content lambda for the shorts pager from a successful state. For each page,
 * the lambda either shows a full-size loading indicator for the trailing pagination slot or
 * renders the loaded short through ShortContainer. View-model callbacks are wrapped in remembered
 * references, so they stay the same instances across recompositions as long as the view model is
 * unchanged. The caller-owned tooltipVisible state is shared by every page through the
 * ShortsActionLambda built for it.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.installer.InstallerProvider
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.loading.ProgressIndicator
import app.settings2.BuildConfigValues
import sst.model.SSTApp
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.compose.component.ShortsActionLambda
import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel.ShortsState

/**
 * Top level component for the sub-items of the shorts viewpager.
 * Responsible for showing either a progress indicator while loading stuff, or a ShortItem.
 */
@Composable
fun ShortsState.Success.ShortsPagerItem(
    viewModel: ShortsViewModel,
    pagerState: PagerState,
    preferenceFactory: PreferenceFactory,
    navigator: SSTApp,
    enabled: Boolean,
    onDismiss: () -> Unit,
    onEvent: (ShortLinkedContent) -> Unit,
    showTooltip: Boolean,
    translations: BuildConfigValues,
    colors: InstallerProvider,
    isTablet: Boolean,
    tooltipVisible: MutableState<Boolean>,
    setPageCode: (String) -> Unit,
): @Composable PagerScope.(page: Int) -> Unit {
    // The pager invokes this lambda once per page index; isPaginating and data come from the
    // Success receiver.
    return { page ->
        if (isPaginating && page >= data.size) {
            // While isPaginating, the trailing page past the loaded items shows a full-size
            // indicator instead.
            ProgressIndicator(modifier = Modifier.fillMaxSize())
        } else {
            // Reached when the page lies within the loaded items or no pagination is in progress.
            val shortItem = data[page]
            // At most one page matches the pager's current page, so only that item is marked as
            // current.
            val isCurrent = pagerState.currentPage == page

            // Remembered by view model, so ShortContainer receives the same reference instances
            // until the view model itself changes.
            val mapPlayerVideoState = remember(viewModel) { viewModel::mapPlayerVideoState }
            val getFavouriteState = remember(viewModel) { viewModel::getFavouriteState }
            val trackPlayBackHit = remember(viewModel) { viewModel::trackPlayBackHit }
            val onFavouriteButtonClicked =
                remember(viewModel) { viewModel::onFavouriteButtonClicked }
            val trackButtonClick = remember(viewModel) { viewModel::trackButtonClick }
            val onShowAllEpisodesButtonClicked =
                remember(viewModel) { viewModel::onShowAllEpisodesButtonClicked }
            val onTooltipBoxDismissed =
                remember(viewModel) { viewModel::onTooltipBoxDismissed }

            // Collected with lifecycle awareness, so mute updates only arrive while the lifecycle
            // is at least STARTED, and each change recomposes this item.
            val isMuted by viewModel.isMutedFlow.collectAsStateWithLifecycle()
            // One ToggleMuteAction is created per view model and reused across recompositions.
            val onToggleMute = remember(viewModel) { ToggleMuteAction(viewModel) }

            // Rebuilt when the page or showTooltip changes; tooltipVisible is not a key, so the
            // state object captured at creation stays in use.
            val shortsAction = remember(viewModel, page, showTooltip) {
                ShortsActionLambda(
                    model = viewModel,
                    index = page,
                    showOnce = showTooltip,
                    state = tooltipVisible,
                )
            }

            // Resolution and entry mode are read from the view model on every recomposition, while
            // all callbacks passed here are the remembered references from above.
            ShortContainer(
                shortsItem = shortItem,
                agfAnalytics = viewModel.agfAnalytics,
                evdeVioPlugin = viewModel.evdevioAnalytics,
                preferenceFactory = preferenceFactory,
                navigator = navigator,
                isCurrent = isCurrent,
                page = page,
                restrictPlayback = enabled,
                playInHD = viewModel.resolution,
                mapPlayerVideoState = mapPlayerVideoState,
                onDismiss = onDismiss,
                getFavouriteState = getFavouriteState,
                trackPlayBackHit = trackPlayBackHit,
                onEvent = onEvent,
                shortsAction = shortsAction,
                onFavouriteButtonClicked = onFavouriteButtonClicked,
                trackButtonClick = trackButtonClick,
                translations = translations,
                colors = colors,
                entryMode = viewModel.entryMode,
                onShowAllEpisodesButtonClicked = onShowAllEpisodesButtonClicked,
                onTooltipBoxDismissed = onTooltipBoxDismissed,
                isTablet = isTablet,
                isMuted = isMuted,
                onToggleMute = onToggleMute,
                showTooltip = showTooltip,
                setPageCode = setPageCode,
            )
        }
    }
}
