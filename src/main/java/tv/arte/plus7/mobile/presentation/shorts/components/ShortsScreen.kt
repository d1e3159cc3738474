/*
 * Builds the shorts feed in Compose. An outer vertical pager puts an optional onboarding page
 * ahead of an inner vertical pager, and each page of the inner pager holds one short. ShortsScreen
 * collects the view model's flows for feed state, tracking readiness, the playlist sheet and the
 * tooltip, then passes them to ParentShortsContainer. That container picks loading, pager or error
 * content and sends pager position changes back to the model. ShortContainer renders one page: it
 * loads playback data for its item and owns the play and pause state that gestures and the player
 * both change. The onboarding overlay, the end screen and current players all report a page code
 * into one shared trackingCode, which a resume effect sends to the model once tracking has loaded.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import app.installer.InstallerProvider
import app.loading.ProgressIndicator
import app.playback.AgfTracker
import app.playback.EvdevioTracker
import app.settings2.BuildConfigValues
import app.theme.Colors
import com.fasterxml.jackson.databind.JsonNode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import sst.model.FrontendContextPlayer
import sst.model.SSTApp
import tv.arte.plus7.core.model.player.ConfigTracking
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.preferences.PreferenceFactory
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
    model: ShortsViewModel,
    factory: PreferenceFactory,
    appInfo: SSTApp,
    onTrackingCodeChanged: (String) -> Unit,
    pagerState: PagerState,
    showTooltip: Boolean,
) {
    // This scope is used only by the end screen's reset callback, so that reset runs outside
    // composition and is cancelled when this container leaves composition.
    val scope = rememberCoroutineScope()
    // Latches to true the first time the pager settles past the first page, and stays true while
    // this container is composed; once true, the tooltip is no longer shown.
    var hasScrolled by remember { mutableStateOf(false) }
    // Set once a playlist tooltip has been shown, so it is shown once per screen.
    val tooltipShown = remember { mutableStateOf(false) }

    // Restarts on every change of currentPage, including changes in the middle of a swipe before
    // the pager settles, so the model's index follows the page the pager currently treats as
    // current.
    LaunchedEffect(pagerState.currentPage) {
        syncCurrentIndex(pagerState, model)
    }

    // Because hasScrolled is also a key, the effect runs again after the flag flips but then does
    // nothing. Example: settling on page 1 sets the flag, and settling back on page 0 leaves it
    // true.
    LaunchedEffect(pagerState.settledPage, hasScrolled) {
        if (!hasScrolled && pagerState.settledPage > 0) {
            hasScrolled = true
        }
    }

    // Keyed on the pager state object, so the collection keeps running across page changes and
    // restarts only if a different PagerState is passed in.
    LaunchedEffect(pagerState) {
        // Each forward move marks the page left behind as watched.
        collectPageChanges(pagerState, model)
    }

    // Loading shows a spinner and Error shows an error screen whose retry resets the whole feed;
    // only Success builds the pager.
    when (shortsState) {
        ShortsViewModel.ShortsState.Loading -> ProgressIndicator()
        is ShortsViewModel.ShortsState.Success -> {
            // Keyed on settledPage as well, so the check runs again after every settle; it jumps
            // only while the model still reports loading.
            LaunchedEffect(shortsState.initialIndex, pagerState.settledPage) {
                scrollToInitialIndex(pagerState, shortsState, model)
            }
            // The same tablet check decides whether gesture exclusion is applied and whether each
            // page uses the narrow portrait frame.
            val isTablet = isTabletLayout()
            if (!isTablet) {
                val density = LocalDensity.current
                val view = LocalView.current
                val appBarHeight = LocalMobileDeviceThemeConfig.current.appBarHeight
                // Keeps system gestures from taking over vertical swipes below the app bar.
                DisposableEffect(shortsState) {
                    // The app bar height is converted to pixels, and the excluded rectangle spans
                    // the full width from below the app bar to the bottom of the view. Example: 56
                    // dp at density 3 gives top 168, so the rect is (0, 168, width, height).
                    val top = with(density) { appBarHeight.roundToPx() }
                    // The view's width and height are read once when the effect runs, and the rect
                    // is rebuilt only when shortsState changes.
                    ViewCompat.setSystemGestureExclusionRects(view, listOf(Rect(0, top, view.width, view.height)))
                    onDispose {
                        // Clearing the list on dispose stops the exclusion from outliving this
                        // state or the screen.
                        ViewCompat.setSystemGestureExclusionRects(view, emptyList())
                    }
                }
            }

            // If the context does not implement PagerHost, host is null and preloading stays on.
            val host = LocalContext.current as? PagerHost
            val preloadingDisabled = host != null && !host.isPagePreloadingEnabled()
            // A value of 1 composes one page beyond the viewport on each side, so a neighbouring
            // short is built before the swipe reaches it; a value of 0 composes only the visible
            // page.
            VerticalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                beyondViewportPageCount = if (preloadingDisabled) 0 else 1,
                pageContent = shortsState.ShortsPagerItem(
                    viewModel = model,
                    pagerState = pagerState,
                    preferenceFactory = factory,
                    navigator = appInfo,
                    enabled = true,
                    // The end screen's button starts the feed again from its first short.
                    onDismiss = { scope.launch { resetShortsAndScrollToStart(model, pagerState) } },
                    onEvent = OpenLinkedContentAction(model),
                    showTooltip = showTooltip && !hasScrolled,
                    translations = model.buildConfigValues,
                    colors = model.flavorProvider,
                    isTablet = isTablet,
                    tooltipVisible = tooltipShown,
                    setPageCode = onTrackingCodeChanged,
                ),
            )
        }
        is ShortsViewModel.ShortsState.Error -> {
            ErrorScreen(
                provider = shortsState.errorData,
                retry = { model.resetShorts() },
            )
        }
    }
}

/**
 * Container for a single short. Renders the player, the end screen or an error depending on the item and its loading
 * state. Playback runs only on the current page, and only while the pager is enabled.
 */
@Composable
internal fun ShortContainer(
    shortsItem: ShortItem,
    agfAnalytics: AgfTracker,
    evdeVioPlugin: EvdevioTracker,
    preferenceFactory: PreferenceFactory,
    navigator: SSTApp,
    isCurrent: Boolean,
    page: Int,
    restrictPlayback: Boolean,
    playInHD: VideoResolution,
    mapPlayerVideoState: suspend (String) -> ShortsViewModel.PlaybackState,
    onDismiss: () -> Unit,
    getFavouriteState: (String) -> Flow<Boolean>,
    trackPlayBackHit: (SSTAction, FrontendContextPlayer, JsonNode?) -> Unit,
    onEvent: (ShortLinkedContent) -> Unit,
    shortsAction: (String?, String?) -> Unit,
    onFavouriteButtonClicked: (String, Boolean) -> Unit,
    trackButtonClick: (SSTButtonControlEvent, ConfigTracking?) -> Unit,
    translations: BuildConfigValues,
    colors: InstallerProvider,
    entryMode: ShortsSource,
    onShowAllEpisodesButtonClicked: (String, String) -> Unit,
    onTooltipBoxDismissed: () -> Unit,
    isTablet: Boolean,
    isMuted: Boolean,
    onToggleMute: () -> Unit,
    showTooltip: Boolean,
    setPageCode: (String) -> Unit,
) {
    // This scope runs the error screen's retry, which reloads playback data outside the item-keyed
    // effect.
    val scope = rememberCoroutineScope()
    // A page counts as current only when the pager marks it current and playback is allowed. The
    // end screen, the player and the gesture callbacks all read this combined flag.
    val isCurrentPage = isCurrent && restrictPlayback
    // Keyed on the item, so a new item in this page slot starts again from loading. userPaused
    // and isPlaying are not keyed and carry over.
    var uiState by remember(shortsItem) {
        mutableStateOf<ShortsViewModel.PlaybackState>(ShortsViewModel.PlaybackState.Loading)
    }
    // A null value means the user has not toggled playback yet. True means the user paused, and
    // this blocks the automatic resume in the gesture callbacks below.
    var userPaused by remember { mutableStateOf<Boolean?>(null) }
    var isPlaying by remember { mutableStateOf(false) }

    // Only metadata items load data. For EndShort uiState stays loading, but that branch never
    // reads it. The load is cancelled if the item changes first.
    LaunchedEffect(shortsItem) {
        // EndShort fails this cast, so no loading happens for it.
        val metadata = shortsItem as? ShortItem.ShortMetadata
        if (metadata != null) {
            uiState = mapPlayerVideoState(metadata.programId)
        }
    }

    // The pointerInput block restarts when uiState or isCurrentPage changes, so the callbacks see
    // current values. Gestures are detected only once playback data has loaded.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(uiState, isCurrentPage) {
                if (uiState is ShortsViewModel.PlaybackState.Success) {
                    detectPlaybackGestures(
                        {
                            // The first callback toggles playback and records the user's choice.
                            // Example: when playing, isPlaying becomes false and userPaused
                            // becomes true; tapping again gives true and false.
                            isPlaying = !isPlaying
                            userPaused = !isPlaying
                        },
                        {
                            // The second callback pauses only on the current page and only when
                            // the user has not paused; the third resumes unless the user paused,
                            // so a user pause survives both.
                            if (isCurrentPage && userPaused != true) {
                                isPlaying = false
                            }
                        },
                        {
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
            modifier = (if (isTablet) Modifier.fillMaxHeight().aspectRatio(0.5625f) else Modifier.fillMaxSize())
                .background(Color.Black, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            when (shortsItem) {
                ShortItem.EndShort -> {
                    // The end screen receives the current-page flag, the reset callback and the
                    // page-code setter.
                    ShortsEndScreen(Modifier.fillMaxSize(), isCurrentPage, onDismiss, setPageCode)
                }
                is ShortItem.ShortMetadata -> {
                    when (val state = uiState) {
                        ShortsViewModel.PlaybackState.Loading -> {
                            ProgressIndicator()
                        }
                        is ShortsViewModel.PlaybackState.Success -> {
                            // The favourite flag is collected per program id and reads false until
                            // the flow first emits.
                            val isFavourite by getFavouriteState(state.data.programId)
                                .collectAsStateWithLifecycle(initialValue = false)
                            // The player gets both the play flags and setters for them, so the
                            // player and the gesture callbacks change the same state.
                            VideoPlayer(
                                modifier = Modifier,
                                agfAnalytics = agfAnalytics,
                                evdevioAnalytics = evdeVioPlugin,
                                factory = preferenceFactory,
                                uiState = state,
                                videoResolution = playInHD,
                                isFavourite = isFavourite,
                                isCurrentPage = isCurrentPage,
                                isPlaying = isPlaying,
                                isUserPaused = userPaused,
                                isMuted = isMuted,
                                index = page,
                                appInformation = navigator,
                                onUserPaused = { userPaused = it },
                                setIsPlaying = { isPlaying = it },
                                onToggleMute = onToggleMute,
                                // A short reports the shorts page code each time it becomes current.
                                setPageCode = { if (it) setPageCode("SHORTS") },
                                trackSSTPlayBackHit = trackPlayBackHit,
                                onShortLinkedContentClicked = onEvent,
                                onNextEpisodeClicked = shortsAction,
                                onFavouriteButtonClicked = onFavouriteButtonClicked,
                                trackButtonClick = trackButtonClick,
                                buildConfigValues = translations,
                                flavorProvider = colors,
                                shortsPlayerContext = entryMode,
                                onShowAllEpisodesButtonClicked = onShowAllEpisodesButtonClicked,
                                onTooltipBoxDismissed = onTooltipBoxDismissed,
                                shouldTooltipBeShown = showTooltip,
                            )
                        }
                        is ShortsViewModel.PlaybackState.Error -> {
                            // Retry reloads in the component scope, so the reload is cancelled
                            // only when this container leaves composition, not when the item
                            // changes.
                            ErrorScreen(
                                provider = state.errorData,
                                retry = {
                                    scope.launch { uiState = mapPlayerVideoState(shortsItem.programId) }
                                },
                            )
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
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShortsScreen(
    viewModel: ShortsViewModel,
    preferenceFactory: PreferenceFactory?,
    appInformation: SSTApp,
    shouldCloseOnSingleShortsPage: Boolean,
) {
    // This single state object drives both the onboarding page and the shorts pager.
    val shortsState = viewModel.shortState.collectAsStateWithLifecycle().value
    // Screen tracking waits for this flag, and the resume effect below is keyed on it.
    val trackingLoaded by viewModel.trackingLoadedFlow.collectAsStateWithLifecycle()

    // Holds the last page code reported by onboarding, the end screen or a player; it stays null
    // until the first report, and no screen is tracked before then.
    var trackingCode by remember { mutableStateOf<String?>(null) }

    val scope = rememberCoroutineScope()
    // The page count follows the feed: a Success with 12 items gives 12 pages, while Loading or
    // Error gives 0.
    val shortsPagerState = rememberPagerState(
        pageCount = { (shortsState as? ShortsViewModel.ShortsState.Success)?.data?.size ?: 0 },
    )
    // Together, the open flag and the playlist decide whether the bottom sheet is shown.
    val isPlaylistOpen by viewModel.isPlaylistOpenFlow.collectAsStateWithLifecycle()
    val playlist by viewModel.playlistMenuFlow.collectAsStateWithLifecycle()
    // The tooltip flag is combined with hasScrolled further down before it reaches the pages.
    val isTooltipVisible by viewModel.showPlaylistTooltipFlow.collectAsStateWithLifecycle()

    // The first page holds the onboarding while it has to be shown.
    val pagerState = rememberPagerState(pageCount = { if (viewModel.showOnboarding) 2 else 1 })

    // Runs when the lifecycle resumes and whenever the code or the loaded flag changes, so the
    // screen is tracked again each time it returns to the foreground with a known code.
    LifecycleResumeEffect(trackingCode, trackingLoaded) {
        val code = trackingCode
        if (trackingLoaded && code != null) {
            viewModel.trackScreen(code)
        }
        // Nothing is undone on pause; the block exists because the effect API requires it.
        onPauseOrDispose { }
    }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // With no pages composed beyond the viewport, the shorts page is not built while
            // onboarding is visible. Swiping is allowed only from page 0 while onboarding is on,
            // so once on the shorts page the user cannot swipe back.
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
                    // While onboarding applies, page 0 shows a spinner during loading and the
                    // overlay otherwise, including after an error.
                    if (page == 0 && viewModel.showOnboarding && shortsState is ShortsViewModel.ShortsState.Loading) {
                        ProgressIndicator()
                    } else if (page == 0 && viewModel.showOnboarding) {
                        // The overlay gets the first item's image URL only if that item is a
                        // metadata short; it gets null otherwise.
                        ShortsOnboardingOverlay(
                            text = ((shortsState as? ShortsViewModel.ShortsState.Success)
                                ?.data
                                ?.firstOrNull() as? ShortItem.ShortMetadata)
                                ?.imageUrl,
                            setPageCode = { trackingCode = it },
                            onOnboardingShown = remember(viewModel) { ShortsOnboardingDismissAction(viewModel) },
                        )
                    } else {
                        // This is the shorts page: page 1 when onboarding is on, or the only page
                        // when it is off. The preference factory falls back to the view model's
                        // own.
                        ParentShortsContainer(
                            shortsState = shortsState,
                            model = viewModel,
                            factory = preferenceFactory ?: viewModel.preferenceFactory,
                            appInfo = appInformation,
                            onTrackingCodeChanged = { trackingCode = it },
                            pagerState = shortsPagerState,
                            showTooltip = isTooltipVisible,
                        )
                        // When requested, the top bar with a close button is drawn over the pager.
                        if (shouldCloseOnSingleShortsPage) {
                            ShortsPlayerContainerWithDebounce(height = LocalMobileDeviceThemeConfig.current.appBarHeight)
                        }
                        // The sheet appears only when it is open and a playlist is present;
                        // dismissing it reports back to the model.
                        if (isPlaylistOpen) {
                            val currentPlaylist = playlist
                            if (currentPlaylist != null) {
                                ModalBottomSheet(onDismissRequest = { viewModel.onPlaylistDismissed() }) {
                                    // A picked entry closes the sheet, then moves on in a playlist or
                                    // opens the collection's lane from the main feed.
                                    PlaylistBottomSheetContent(
                                        currentPlaylist,
                                        remember(shortsPagerState, scope, viewModel) { ShortsFavouriteHandler(shortsPagerState, scope, viewModel) },
                                    )
                                }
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
    // The bar is fixed to the given height at the top centre of the parent, with a gradient from
    // opaque black to a transparent palette colour.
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
        // With no dispatcher owner in scope, the dispatcher is null and the close button does
        // nothing.
        val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
        CloseButton({ onBackPressedDispatcher?.onBackPressed() })
    }
}
