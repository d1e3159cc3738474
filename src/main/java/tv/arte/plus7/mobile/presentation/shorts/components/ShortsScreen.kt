package tv.arte.plus7.mobile.presentation.shorts.components

import activity.PagerHost
import android.graphics.Rect
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Dp
import androidx.core.view.ViewCompat
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import buttons.CloseButton
import com.fasterxml.jackson.databind.JsonNode
import deviceconfig.LocalMobileDeviceThemeConfig
import errorview.ErrorScreen
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.loading.ProgressIndicator
import playback.CacheFactory
import playback.PlayerProvider
import player.PlayerManager
import settings.PlayerSettings
import sst.model.SSTApp
import sst.SSTSource
import app.theme.Colors
import tv.arte.plus7.core.model.player.ConfigTracking
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.mobile.presentation.compose.component.detectPlaybackGestures
import tv.arte.plus7.mobile.presentation.compose.component.isTabletLayout
import tv.arte.plus7.mobile.presentation.shorts.ShortItem
import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent
import tv.arte.plus7.mobile.presentation.shorts.ShortsSource
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

/**
 * Hosts the vertical pager of shorts.
 */
@Composable
private fun ParentShortsContainer(
    shortsState: ShortsViewModel.ShortsState,
    isMuted: Boolean,
    model: ShortsViewModel,
    factory: PreferenceFactory?,
    appInfo: SSTApp,
    onToggleMute: () -> Unit,
    onTrackingCodeChanged: (String) -> Unit,
    onNavigateToLinkedContent: (ShortLinkedContent) -> Unit,
    playerManager: PlayerManager,
    playerSettings: PlayerSettings,
    pagerState: PagerState,
    showTooltip: Boolean,
) {
    val scope = rememberCoroutineScope()
    var hasScrolled by remember { mutableStateOf(false) }

    // currentPage changes mid-swipe, once the drag passes the halfway point, so the model hears of
    // a page change before the pager settles.
    LaunchedEffect(pagerState.currentPage) {
        model.onPageChanged(pagerState.currentPage)
    }

    // hasScrolled turns true once the pager settles past the first page. Nothing sets it back, so
    // the tooltip stays hidden for the life of this composition.
    LaunchedEffect(pagerState.settledPage, hasScrolled) {
        if (!hasScrolled && pagerState.settledPage > 0) {
            hasScrolled = true
        }
    }

    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when the value changes, so the model gets one call per start or
        // stop of a scroll.
        snapshotFlow { pagerState.isScrollInProgress }.collect { model.onScrollStateChanged(it) }
    }

    when (shortsState) {
        ShortsViewModel.ShortsState.ShortsLoading -> ProgressIndicator()
        is ShortsViewModel.ShortsState.ShortsSuccess -> {
            // Keyed on settledPage as well, so the check runs again after every settle. It scrolls
            // and marks the index consumed only when the pager is not already resting on that
            // index.
            LaunchedEffect(shortsState.initialIndex, pagerState.settledPage) {
                val index = shortsState.initialIndex
                if (index != null && index != pagerState.settledPage) {
                    pagerState.scrollToPage(index)
                    model.onInitialIndexConsumed()
                }
            }
            if (!isTabletLayout()) {
                val density = LocalDensity.current
                val view = LocalView.current
                val appBarHeight = LocalMobileDeviceThemeConfig.current.appBarHeight
                // Keeps system gestures from taking over vertical swipes below the app bar.
                DisposableEffect(shortsState) {
                    // The excluded strip runs from the bottom of the app bar to the bottom of the
                    // view. Width and height are read when the effect runs, and a new shortsState
                    // runs it again.
                    val top = with(density) { appBarHeight.roundToPx() }
                    ViewCompat.setSystemGestureExclusionRects(view, listOf(Rect(0, top, view.width, view.height)))
                    onDispose {
                        ViewCompat.setSystemGestureExclusionRects(view, emptyList())
                    }
                }
            }

            val host = LocalContext.current as? PagerHost
            // Preloading is off only when the host is a PagerHost that reports it disabled. Any
            // other context keeps one page preloaded on each side.
            val preloadingDisabled = host != null && !host.isPagePreloadingEnabled()
            VerticalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = if (preloadingDisabled) 0 else 1,
            ) { page ->
                ShortContainer(
                    shortState = shortsState.items[page],
                    playerProvider = model.playerProvider,
                    cacheFactory = model.cacheFactory,
                    factory = factory,
                    appInfo = appInfo,
                    isCurrentPage = page == pagerState.settledPage,
                    index = page,
                    isMuted = isMuted,
                    resolution = model.videoResolution,
                    onLoadData = model::loadShortData,
                    onToggleMute = onToggleMute,
                    onTrackingCodeChanged = onTrackingCodeChanged,
                    onRestart = { scope.launch { pagerState.scrollToPage(0) } },
                    isFavouriteFlow = model::isFavouriteFlow,
                    onTrackAction = model::onTrackAction,
                    onNavigateToLinkedContent = onNavigateToLinkedContent,
                    onButtonClicked = model::onButtonClicked,
                    onFavouriteToggled = model::onFavouriteToggled,
                    onControlEvent = model::onControlEvent,
                    playerManager = playerManager,
                    playerSettings = playerSettings,
                    shortsSource = model.shortsSource,
                    onShare = model::onShare,
                    onPlaylistClicked = model::onPlaylistClicked,
                    showTooltip = showTooltip && !hasScrolled,
                )
            }
        }
        is ShortsViewModel.ShortsState.ShortsError -> {
            ErrorScreen(
                provider = shortsState.errorData,
                retry = { model.onRetry() },
            )
        }
    }
}

/**
 * Container for a single short. Renders the player, the end screen or an error depending on the item and its loading
 * state.
 */
@Composable
private fun ShortContainer(
    shortState: ShortItem,
    playerProvider: PlayerProvider,
    cacheFactory: CacheFactory,
    factory: PreferenceFactory?,
    appInfo: SSTApp,
    isCurrentPage: Boolean,
    index: Int,
    isMuted: Boolean,
    resolution: VideoResolution,
    onLoadData: suspend (String) -> ShortsViewModel.PlaybackState,
    onToggleMute: () -> Unit,
    onTrackingCodeChanged: (String) -> Unit,
    onRestart: () -> Unit,
    isFavouriteFlow: (String) -> Flow<Boolean>,
    onTrackAction: (SSTAction, SSTSource, JsonNode) -> Unit,
    onNavigateToLinkedContent: (ShortLinkedContent) -> Unit,
    onButtonClicked: (String, String) -> Unit,
    onFavouriteToggled: (String, Boolean) -> Unit,
    onControlEvent: (SSTButtonControlEvent, ConfigTracking) -> Unit,
    playerManager: PlayerManager,
    playerSettings: PlayerSettings,
    shortsSource: ShortsSource,
    onShare: (String, String) -> Unit,
    onPlaylistClicked: () -> Unit,
    showTooltip: Boolean,
) {
    val scope = rememberCoroutineScope()
    // Keyed on shortState, so a new item in this page slot starts again from loading. userPaused
    // and isPlaying are not keyed and carry over.
    var uiState by remember(shortState) {
        mutableStateOf<ShortsViewModel.PlaybackState>(ShortsViewModel.PlaybackState.PlaybackLoading)
    }
    // null means the user has made no explicit play or pause choice yet. true means the user
    // paused.
    var userPaused by remember { mutableStateOf<Boolean?>(null) }
    var isPlaying by remember { mutableStateOf(false) }

    // Only metadata items load data. For EndShort uiState stays loading, but that branch never
    // reads it. The load is cancelled if shortState changes first.
    LaunchedEffect(shortState) {
        val metadata = shortState as? ShortItem.ShortMetadata
        if (metadata != null) {
            uiState = onLoadData(metadata.contentId)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(uiState, isCurrentPage) {
                if (uiState is ShortsViewModel.PlaybackState.PlaybackSuccess) {
                    detectPlaybackGestures(
                        {
                            // Toggling play also records the choice, so a user pause blocks the
                            // automatic resume below.
                            isPlaying = !isPlaying
                            userPaused = !isPlaying
                        },
                        {
                            // Automatic pause applies only to the current page, and not when the
                            // user has already paused.
                            if (isCurrentPage && userPaused != true) {
                                isPlaying = false
                            }
                        },
                        {
                            // Automatic resume is skipped while the user has paused.
                            if (userPaused != true) {
                                isPlaying = true
                            }
                        },
                    )
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // On large layouts the player keeps a 9:16 portrait frame.
        Box(
            modifier = (if (isTabletLayout()) Modifier.fillMaxHeight().aspectRatio(0.5625f) else Modifier.fillMaxSize())
                .background(Colors.playerBackground, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                when (shortState) {
                    ShortItem.EndShort -> {
                        ShortsEndScreen(Modifier.fillMaxSize(), isCurrentPage, onRestart, onTrackingCodeChanged)
                    }
                    is ShortItem.ShortMetadata -> {
                        when (val state = uiState) {
                            ShortsViewModel.PlaybackState.PlaybackLoading -> {
                                ProgressIndicator()
                            }
                            is ShortsViewModel.PlaybackState.PlaybackSuccess -> {
                                val isFavourite by isFavouriteFlow(state.playerConfig.programId)
                                    .collectAsStateWithLifecycle(initialValue = false)
                                VideoPlayer(
                                    Modifier,
                                    playerProvider,
                                    cacheFactory,
                                    factory,
                                    state,
                                    resolution,
                                    isFavourite,
                                    isCurrentPage,
                                    isPlaying,
                                    userPaused,
                                    isMuted,
                                    index,
                                    appInfo,
                                    { userPaused = it },
                                    { isPlaying = it },
                                    onToggleMute,
                                    onTrackingCodeChanged,
                                    onTrackAction,
                                    onNavigateToLinkedContent,
                                    onButtonClicked,
                                    onFavouriteToggled,
                                    onControlEvent,
                                    playerManager,
                                    playerSettings,
                                    shortsSource,
                                    onShare,
                                    onPlaylistClicked,
                                    showTooltip,
                                )
                            }
                            is ShortsViewModel.PlaybackState.PlaybackError -> {
                                ErrorScreen(
                                    provider = state.errorData,
                                    retry = {
                                        scope.launch {
                                            // Runs in this container's scope, so a pending retry
                                            // is cancelled when the page leaves composition.
                                            val metadata = shortState as? ShortItem.ShortMetadata
                                            if (metadata != null) {
                                                uiState = onLoadData(metadata.contentId)
                                            }
                                        }
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Entry screen for shorts: an optional onboarding page followed by the shorts pager.
 */
@Composable
fun ShortsScreen(
    viewModel: ShortsViewModel,
    preferenceFactory: PreferenceFactory?,
    appInformation: SSTApp,
    shouldCloseOnSingleShortsPage: Boolean,
) {
    // Reading .value here subscribes this composable to every state change.
    val shortsState = viewModel.shortState.collectAsStateWithLifecycle().value
    val trackingLoaded by viewModel.trackingLoadedFlow.collectAsStateWithLifecycle()
    val isMuted by viewModel.isMutedFlow.collectAsStateWithLifecycle()

    var trackingCode by remember { mutableStateOf<String?>(null) }

    val scope = rememberCoroutineScope()
    val shortsPagerState = rememberPagerState(
        pageCount = { (shortsState as? ShortsViewModel.ShortsState.ShortsSuccess)?.items?.size ?: 0 },
    )
    val isPlaylistOpen by viewModel.isPlaylistOpenFlow.collectAsStateWithLifecycle()
    val playlist by viewModel.playlistFlow.collectAsStateWithLifecycle()
    val isTooltipVisible by viewModel.showPlaylistTooltipFlow.collectAsStateWithLifecycle()

    // The first page holds the onboarding while it has to be shown.
    val pagerState = rememberPagerState(pageCount = { if (viewModel.showOnboarding) 2 else 1 })

    // Sends a screen event on each resume and whenever the code or loaded flag changes, but only
    // once tracking is loaded and a code has been reported. Pause does nothing.
    LifecycleResumeEffect(trackingCode, trackingLoaded) {
        val code = trackingCode
        if (trackingLoaded && code != null) {
            viewModel.trackScreen(code)
        }
        onPauseOrDispose { }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // User scrolling is enabled only on the onboarding page, so the user can swipe forward
            // to the shorts but never back.
            VerticalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .align(Alignment.Center),
                beyondViewportPageCount = 0,
                userScrollEnabled = pagerState.currentPage == 0 && viewModel.showOnboarding,
            ) { page ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // While shorts are still loading, the onboarding page shows progress instead.
                    if (page == 0 && viewModel.showOnboarding && shortsState is ShortsViewModel.ShortsState.ShortsLoading) {
                        ProgressIndicator()
                    } else if (page == 0 && viewModel.showOnboarding) {
                        ShortsOnboardingOverlay(
                            shortId = ((shortsState as? ShortsViewModel.ShortsState.ShortsSuccess)
                                ?.items
                                ?.firstOrNull() as? ShortItem.ShortMetadata)
                                ?.shortId
                                .orEmpty(),
                            trackProgressFunc = { trackingCode = it },
                            onOnboardingShown = viewModel::onOnboardingShown,
                        )
                    } else {
                        ParentShortsContainer(
                            shortsState = shortsState,
                            isMuted = isMuted,
                            model = viewModel,
                            factory = preferenceFactory,
                            appInfo = appInformation,
                            onToggleMute = viewModel::onToggleMute,
                            onTrackingCodeChanged = { trackingCode = it },
                            onNavigateToLinkedContent = viewModel::onNavigateToLinkedContent,
                            playerManager = viewModel.playerManager,
                            playerSettings = viewModel.playerSettings,
                            pagerState = shortsPagerState,
                            showTooltip = isTooltipVisible,
                        )
                        if (shouldCloseOnSingleShortsPage) {
                            // Drawn after the pager inside the same Box, so the close bar sits on
                            // top of the shorts.
                            ShortsPlayerContainerWithDebounce(height = LocalMobileDeviceThemeConfig.current.appBarHeight)
                        }
                        if (isPlaylistOpen) {
                            val currentPlaylist = playlist
                            if (currentPlaylist != null) {
                                MenuSheet(
                                    currentPlaylist,
                                    null,
                                    null,
                                    { viewModel.onPlaylistDismissed() },
                                    { item, index, _ ->
                                        viewModel.onPlaylistItemSelected(item)
                                        // Jumps without animation. index comes from the menu and
                                        // is used directly as the page in the shorts pager.
                                        scope.launch { shortsPagerState.scrollToPage(index) }
                                    },
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Top bar with a gradient background and a close button that dispatches a system back press.
 */
@Composable
private fun BoxScope.ShortsPlayerContainerWithDebounce(
    modifier: Modifier = Modifier,
    height: Dp,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(height)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.Black.copy(alpha = 1f), Colors.palette01.copy(alpha = 0f)),
                ),
            )
            .align(Alignment.TopCenter),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // There is no dispatcher when no owner is provided, and then the close button does
        // nothing.
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        CloseButton({ onBackPressedDispatcher?.onBackPressed() })
    }
}
