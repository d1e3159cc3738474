/*
 * Renders one page of a vertical shorts feed: VideoPlayer builds a media3 ExoPlayer and trackers
 * for the page index and bundles them in a ShortsPlayerManager. It stacks the video surface, a
 * play icon, the title/buttons overlay and a scrubbable progress bar. The caller owns the
 * isPlaying and isUserPaused flags, and this code reports changes back through setIsPlaying and
 * onUserPaused, so caller state and player state must move together. A lifecycle observer on the
 * current page pauses and remembers the playing state on ON_PAUSE, and a resume effect restores
 * it. The progress bar polls the player and raises onEndReached, which lets the overlay show the
 * next-episode button.
 */
package tv.arte.plus7.mobile.presentation.shorts.components

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.WindowManager
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberTooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.CmcdConfiguration
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.PlayerView
import app.playback.AgfTracker
import app.playback.EvdevioTracker
import sst.model.SSTApp
import app.settings2.BuildConfigValues
import app.installer.InstallerProvider
import app.ui.helpers.getStringList
import app.theme.Colors
import app.theme.Typography
import app.util.AppUtils
import app.tracking.ContentVideoTracker
import evrirex.analytics.SessionData
import evrirex.analytics.ShortsEvrirexTracker
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import typography.bodyTextStyle
import typography.titleTextStyle
import tv.arte.plus7.R
import tv.arte.plus7.core.model.player.ConfigAttributes
import tv.arte.plus7.core.model.player.ConfigTracking
import tv.arte.plus7.core.model.player.ConfigStream
import tv.arte.plus7.core.model.serversidetracking.SSTAction
import tv.arte.plus7.core.model.serversidetracking.SSTButtonControlEvent
import tv.arte.plus7.core.model.video.VideoResolution
import tv.arte.plus7.core.preferences.PreferenceFactory
import tv.arte.plus7.core.ui.playback.createLoadControl
import tv.arte.plus7.mobile.presentation.compose.component.IconTextButton
import tv.arte.plus7.mobile.presentation.shorts.ShortLinkedContent as ShortLinkedContentModel
import tv.arte.plus7.mobile.presentation.shorts.ShortsSource
import tv.arte.plus7.mobile.presentation.shorts.ShortsViewModel

/**
 * Round all-episodes icon wrapped in a persistent tooltip that opens only on the current page
 * while the caller still wants it shown, and reports when that tooltip closes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AllEpisodesButton(
    programId: String,
    collectionId: String,
    isCurrentPage: Boolean,
    shouldTooltipBeShown: Boolean,
    onTooltipBoxDismissed: () -> Unit,
    trackButtonClick: (SSTButtonControlEvent) -> Unit,
    onShowAllEpisodesButtonClicked: (String, String) -> Unit
) {
    // Being persistent, the tooltip does not time out by itself and stays open until it is
    // dismissed.
    val tooltipState = rememberTooltipState(isPersistent = true)

    // Keyed on both values, so the tooltip opens again whenever the page becomes current while the
    // flag is still set.
    LaunchedEffect(isCurrentPage, shouldTooltipBeShown) {
        if (isCurrentPage && shouldTooltipBeShown) {
            tooltipState.show(MutatePriority.Default)
        }
    }

    // These holders let the collector below, which starts once per tooltipState, read the latest
    // page and flag values without being restarted.
    val isCurrentPageState = rememberUpdatedState(isCurrentPage)
    val shouldTooltipBeShownState = rememberUpdatedState(shouldTooltipBeShown)
    // Avisa cuando el tooltip se cierra en la página actual
    LaunchedEffect(tooltipState) {
        // distinctUntilChanged lets only real visibility transitions through, and the callback
        // fires only for a hidden state while the page is current and the tooltip is still wanted.
        snapshotFlow { tooltipState.isVisible }
            .distinctUntilChanged()
            .collect { isVisible ->
                if (!isVisible && isCurrentPageState.value && shouldTooltipBeShownState.value) {
                    onTooltipBoxDismissed()
                }
            }
    }

    // Title and body come from string resources, and the tooltip anchors to the IconButton passed
    // as content.
    AppUtils.showTooltip(
        stringResource(R.string.shorts_all_episodes_tooltip_title),
        stringResource(R.string.shorts_all_episodes_tooltip_text),
        tooltipState,
        {}
    ) {
        // The click is tracked before the navigation callback, so the event is sent even if the
        // callback leaves the screen.
        IconButton(
            onClick = {
                trackButtonClick(SSTButtonControlEvent.ALL_EPISODES)
                onShowAllEpisodesButtonClicked(programId, collectionId)
            },
            modifier = Modifier.size(44.dp)
        ) {
            Icon(painter = painterResource(id = R.drawable.ic_all_episodes), contentDescription = null)
        }
    }
}

/**
 * Bottom overlay of one short. The left column holds an optional action card and the tap-to-expand
 * title and description. The right column stacks the all-episodes, favourite, share and mute
 * buttons.
 */
@Composable
fun InfoAndButtonsHolder(
    isMuted: Boolean,
    shortLinkedContent: ShortLinkedContentModel?,
    nextEpisodeId: String?,
    collectionId: String?,
    title: String?,
    description: String?,
    shareUrl: String?,
    programId: String,
    isEndReached: Boolean,
    isFavourite: Boolean,
    onToggleMute: () -> Unit,
    onShortLinkedContentClicked: (ShortLinkedContentModel) -> Unit,
    onNextEpisodeClicked: (String?, String?) -> Unit,
    onFavouriteButtonClicked: (String) -> Unit,
    trackButtonClick: (SSTButtonControlEvent) -> Unit,
    shortsPlayerContext: ShortsSource,
    onShowAllEpisodesButtonClicked: (String, String) -> Unit,
    onTooltipBoxDismissed: () -> Unit,
    shouldTooltipBeShown: Boolean,
    isCurrentPage: Boolean
) {
    val context = LocalContext.current

    // Expansion is local to this composition and starts collapsed each time the page enters
    // composition.
    var isExpanded by remember { mutableStateOf(false) }
    // Collapsed shows one line of description and two lines of title, and expanded removes the
    // limit. Both are derived from isExpanded so they change together.
    val descriptionMaxLines by remember { derivedStateOf { if (isExpanded) Int.MAX_VALUE else 1 } }
    val titleMaxLines by remember { derivedStateOf { if (isExpanded) Int.MAX_VALUE else 2 } }
    // The linked-content card fades to alpha 0 when the text expands. It still keeps its place in
    // the layout.
    val linkedContentAlpha by animateFloatAsState(
        targetValue = if (isExpanded) 0f else 1f,
        label = "isLinkedContentVisible"
    )
    // When expanded, the row gets a half-transparent black backdrop so the longer text stays
    // readable over the video.
    val background by remember {
        derivedStateOf<Brush> {
            if (isExpanded) SolidColor(Color.Black.copy(alpha = 0.5f)) else SolidColor(Color.Transparent)
        }
    }

    // The gradient box sits behind the row and covers the lower 40% of the parent's height.
    Box(contentAlignment = Alignment.BottomStart) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(0.4f)
                .background(Brush.verticalGradient(listOf(Color(0x00151515), Color(0x66151515))))
        )
        Row(
            modifier = Modifier
                .background(background)
                .padding(horizontal = 16.dp, vertical = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            Column(modifier = Modifier.weight(1f)) {
                // The next-episode button wins once the end is reached and there is at least one
                // target. Otherwise the linked card shows only when no next episode exists. For
                // example, with isEndReached false, nextEpisodeId set and a linked item present,
                // neither is shown.
                if (isEndReached && (nextEpisodeId != null || collectionId != null)) {
                    IconTextButton(
                        modifier = Modifier.fillMaxWidth(),
                        onClick = { onNextEpisodeClicked(nextEpisodeId, collectionId) },
                        label = stringResource(R.string.shorts_next_episode),
                        trailingContent = { Icon(painter = painterResource(id = R.drawable.ic_next_episode), contentDescription = null) },
                        colors = ButtonDefaults.buttonColors(containerColor = Colors.palette03, contentColor = Colors.palette06)
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                } else if (shortLinkedContent != null && nextEpisodeId == null) {
                    ShortLinkedContent(
                        modifier = Modifier.alpha(linkedContentAlpha),
                        shortLinkedContent = shortLinkedContent,
                        onClick = { onShortLinkedContentClicked(shortLinkedContent) }
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // animateContentSize smooths the height jump when maxLines switches. A tap
                // anywhere on the text toggles expansion and tracks EXPAND in both directions.
                Column(
                    modifier = Modifier
                        .animateContentSize()
                        .pointerInput(Unit) {
                            detectTapGestures(onTap = {
                                trackButtonClick(SSTButtonControlEvent.EXPAND)
                                isExpanded = !isExpanded
                            })
                        }
                ) {
                    if (title != null) {
                        Text(
                            text = title,
                            fontSize = 20.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = titleMaxLines,
                            style = titleTextStyle
                        )
                    }
                    if (description != null) {
                        Text(
                            text = description,
                            fontSize = 20.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = descriptionMaxLines,
                            style = bodyTextStyle
                        )
                    }
                }
            }
            Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // Hidden for a null or empty collectionId, and the check also smart-casts
                // collectionId to a non-null String for the call.
                if (!collectionId.isNullOrEmpty()) {
                    AllEpisodesButton(
                        programId = programId,
                        collectionId = collectionId,
                        isCurrentPage = isCurrentPage,
                        shouldTooltipBeShown = shouldTooltipBeShown,
                        onTooltipBoxDismissed = onTooltipBoxDismissed,
                        trackButtonClick = trackButtonClick,
                        onShowAllEpisodesButtonClicked = onShowAllEpisodesButtonClicked
                    )
                }
                // The icon follows isFavourite from the caller. Nothing toggles here, so the icon
                // changes only after the caller's state updates.
                IconButton(
                    onClick = {
                        trackButtonClick(SSTButtonControlEvent.FAVOURITE)
                        onFavouriteButtonClicked(programId)
                    },
                    modifier = Modifier.size(44.dp)
                ) {
                    Icon(
                        painter = painterResource(
                            id = if (isFavourite) R.drawable.ic_favourite_filled else R.drawable.ic_favourite
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(40.dp)
                    )
                }
                // Shares shareUrl as plain text through the system chooser. The SHARE event is
                // tracked first.
                IconButton(
                    onClick = {
                        trackButtonClick(SSTButtonControlEvent.SHARE)
                        val intent = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, shareUrl)
                        }
                        context.startActivity(Intent.createChooser(intent, null))
                    },
                    modifier = Modifier.size(44.dp)
                ) {
                    Icon(painter = painterResource(id = R.drawable.ic_share), contentDescription = null)
                }
                // The icon is picked from isMuted. The click only delegates, and in VideoPlayer
                // that lambda tracks MUTE or UNMUTE before toggling.
                IconButton(
                    onClick = onToggleMute,
                    modifier = Modifier.size(44.dp)
                ) {
                    Icon(
                        painter = painterResource(
                            id = if (isMuted)
                                R.drawable.ic_volume_on else
                                R.drawable.ic_volume_off
                        ),
                        contentDescription = null
                    )
                }
            }
        }
    }
}

/**
 * Clickable card with one line of title and one of subtitle. Its fixed height is 15dp of padding
 * above and below plus each style's font size converted to dp. At a font scale of 1, that is 30 +
 * 15 + 15 = 60dp.
 */
@Composable
fun ShortLinkedContent(
    modifier: Modifier,
    shortLinkedContent: ShortLinkedContentModel,
    onClick: () -> Unit
) {
    val titleStyle = Typography.textStyle07.copy(color = Colors.palette03, fontSize = 15.sp)
    val subtitleStyle = bodyTextStyle.copy(color = Colors.palette03, fontSize = 15.sp)
    val titleHeight = with(LocalDensity.current) { titleStyle.fontSize.toDp() }
    val subtitleHeight = with(LocalDensity.current) { subtitleStyle.fontSize.toDp() }

    Card(
        modifier = modifier
            .height(15.dp * 2 + (subtitleHeight + titleHeight))
            .fillMaxWidth()
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        elevation = CardDefaults.cardElevation()
    ) {
        Column(modifier = Modifier.padding(15.dp)) {
            // Null title or subtitle renders as an empty line, so the card keeps its computed
            // height.
            Text(text = shortLinkedContent.title ?: "", style = titleStyle, maxLines = 1)
            Text(text = shortLinkedContent.subtitle ?: "", style = subtitleStyle, maxLines = 1)
        }
    }
}

/**
 * Centered play icon, drawn only when isPlaying is false. VideoPlayer passes "not user-paused", so
 * the icon follows the user's pause rather than the player's buffering state.
 */
@Composable
fun PlaybackIndicator(isPlaying: Boolean) {
    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center) {
        if (!isPlaying) {
            Icon(
                painter = painterResource(id = R.drawable.ic_play_video_22),
                contentDescription = null,
                modifier = Modifier.size(30.dp)
            )
        }
    }
}

/** Height of the progress bar's touch area. */
private val ProgressBarHeight = 24.dp

/**
 * Progress bar for one short. One loop polls the player to move the bar and detect the end, a
 * second reports position to analytics every second, and a drag gesture scrubs and seeks.
 */
@Composable
fun ShortsPlayerProgressBar(
    shortsPlayerManager: ShortsPlayerManager,
    isCurrentPage: Boolean,
    isScrubbing: Boolean,
    isPlaying: Boolean,
    onScrubbingStart: () -> Unit,
    onScrubbingEnd: () -> Unit,
    onEndReached: () -> Unit
) {
    // progress is a 0..1 fraction written both by polling and by dragging. The 100 ms linear tween
    // smooths the 300 ms polling steps.
    var progress by remember { mutableFloatStateOf(0f) }
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = 100, easing = LinearEasing),
        label = "progress animation"
    )

    // The keys are fixed for one run, so the loop runs until the effect is cancelled by a change
    // of page or play state, and it does not start at all otherwise.
    LaunchedEffect(isCurrentPage, isPlaying) {
        while (isCurrentPage && isPlaying) {
            val position = shortsPlayerManager.player.currentPosition.toFloat()
            // Duration is not positive until the media is known, so progress stays 0 rather than
            // dividing by an unset value.
            progress = if (shortsPlayerManager.player.duration > 0L) {
                position / shortsPlayerManager.player.duration
            } else 0f

            // Al 85% del vídeo o a 10 segundos del final se avisa del final
            if (progress >= 0.85f || shortsPlayerManager.player.duration > 0L &&
                shortsPlayerManager.player.duration - shortsPlayerManager.player.currentPosition <= 10000L
            ) {
                // Called again on every poll past the threshold. VideoPlayer only sets a flag, so
                // the repeats change nothing, and the flag stays set after the repeat mode loops
                // the video.
                onEndReached()
            }
            delay(300)
        }
    }

    // Envía la posición de reproducción a las analíticas cada segundo
    LaunchedEffect(isCurrentPage, isPlaying) {
        while (isCurrentPage && isPlaying) {
            // Whole seconds, rounded down, so 2,500 ms reports 2.
            val seconds = (shortsPlayerManager.player.currentPosition.toFloat() / 1000).toLong()
            // Skipped when the manager has no trackingHelper.
            shortsPlayerManager.trackingHelper?.trackPosition(seconds.toInt())
            // Seconds are queued in hitQueue only while the manager's last SST action is
            // VIDEO_PLAYED.
            val isVideoPlayed = shortsPlayerManager.lastSstAction == SSTAction.VIDEO_PLAYED
            if (isVideoPlayed) shortsPlayerManager.hitQueue.record(seconds)
            delay(1000)
        }
    }

    // A full-width touch strip 24dp tall, taller than the bar drawn at its bottom, so it is easier
    // to grab.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(ProgressBarHeight)
            .background(Color.Transparent)
            .pointerInput(Unit) {
                // For each gesture: a press starts scrubbing, and every following pointer event
                // moves progress to the finger's x as a fraction of the width, clamped to 0..1.
                // When the finger lifts, the player seeks and scrubbing ends. A plain tap also
                // seeks, because the release event carries a position.
                awaitEachGesture {
                    awaitFirstDown()
                    onScrubbingStart()
                    do {
                        val event = awaitPointerEvent()
                        // With no pointer changes, the loop stops early and the seek below still
                        // runs with the last progress.
                        val change = event.changes.firstOrNull() ?: break
                        // For a width of 1,000 px, x = 250 gives 0.25, and a drag past either edge
                        // clamps to 0 or 1.
                        progress = (change.position.x / size.width).coerceIn(0f, 1f)
                        change.consume()
                    } while (change.pressed)
                    // Converts the fraction back to milliseconds: 0.25 of a 40,000 ms video seeks
                    // to 10,000 ms.
                    shortsPlayerManager.player.seekTo((progress * shortsPlayerManager.player.duration).toLong())
                    onScrubbingEnd()
                }
            },
        contentAlignment = Alignment.BottomStart
    ) {
        // Shows the animated value, with isScrubbing passed so the indicator can draw differently
        // while dragging.
        ShortsProgressIndicator(
            Modifier.fillMaxWidth().align(Alignment.BottomCenter),
            animatedProgress,
            isScrubbing
        )
    }
}

/**
 * One short page. It builds the player, analytics tracker and SST tracker once per page index,
 * then syncs the player with the caller's mute, play, pause and page flags. It composes the video
 * and overlays and handles background and return through lifecycle callbacks.
 */
@Composable
fun VideoPlayer(
    modifier: Modifier,
    agfAnalytics: AgfTracker,
    evdevioAnalytics: EvdevioTracker,
    factory: PreferenceFactory,
    uiState: ShortsViewModel.PlaybackState.Success,
    videoResolution: VideoResolution,
    isFavourite: Boolean,
    isCurrentPage: Boolean,
    isPlaying: Boolean,
    isUserPaused: Boolean?,
    isMuted: Boolean,
    index: Int,
    appInformation: SSTApp,
    onUserPaused: (Boolean) -> Unit,
    setIsPlaying: (Boolean) -> Unit,
    onToggleMute: () -> Unit,
    setPageCode: (Boolean) -> Unit,
    trackSSTPlayBackHit: (SSTAction, sst.model.FrontendContextPlayer, com.fasterxml.jackson.databind.JsonNode?) -> Unit,
    onShortLinkedContentClicked: (ShortLinkedContentModel) -> Unit,
    onNextEpisodeClicked: (String?, String?) -> Unit,
    onFavouriteButtonClicked: (String, Boolean) -> Unit,
    trackButtonClick: (SSTButtonControlEvent, ConfigTracking?) -> Unit,
    buildConfigValues: BuildConfigValues,
    flavorProvider: InstallerProvider,
    shortsPlayerContext: ShortsSource,
    onShowAllEpisodesButtonClicked: (String, String) -> Unit,
    onTooltipBoxDismissed: () -> Unit,
    shouldTooltipBeShown: Boolean
) {
    val context = LocalContext.current
    val isPlayingState = rememberUpdatedState(isPlaying)
    val isUserPausedState = rememberUpdatedState(isUserPaused)
    val isCurrentPageState = rememberUpdatedState(isCurrentPage)
    // These two are set by the ON_PAUSE observer below and used by the first resume effect to
    // decide whether playback restarts.
    var wasPlayingBeforeBackground by remember { mutableStateOf(false) }
    var isReturningFromBackground by remember { mutableStateOf(false) }
    var isScrubbing by remember { mutableStateOf(false) }
    var isEndReached by remember { mutableStateOf(false) }

    // Read on every composition. The remembered objects below capture the attributes from the
    // composition in which their index first appeared.
    val attributes: ConfigAttributes = uiState.data.configAttributes()

    // One player per index. Playback starts paused, loops its single item, crops to fill the view
    // and uses the stored speed. The media item itself is set later by VideoView.
    val player = remember(index) {
        // Limits the selected video track to the given resolution.
        val trackSelector = DefaultTrackSelector(context).apply {
            setParameters(
                parameters.buildUpon()
                    .setMaxVideoSize(videoResolution.width, videoResolution.height)
                    .build()
            )
        }
        // The starting bandwidth estimate, in bits per second, used before any transfer has been
        // measured.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context)
            .setInitialBitrateEstimate(10_000_000L)
            .build()
        // Media requests carry Common Media Client Data with the default configuration.
        val mediaSourceFactory = DefaultMediaSourceFactory(DefaultDataSource.Factory(context))
            .setCmcdConfigurationFactory(CmcdConfiguration.Factory.DEFAULT)
        ExoPlayer.Builder(context, DefaultRenderersFactory(context), mediaSourceFactory)
            .setLoadControl(createLoadControl(context))
            .setTrackSelector(trackSelector)
            .setBandwidthMeter(bandwidthMeter)
            .build()
            .apply {
                prepare()
                // REPEAT_MODE_ALL with one item restarts the short when it ends instead of
                // stopping.
                repeatMode = Player.REPEAT_MODE_ALL
                setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                // Playback is never started here, but by the page's resume effect and the effect
                // driven by isPlaying and isUserPaused.
                playWhenReady = false
                // Stored speed under this preference key, 1.0 when absent.
                setPlaybackSpeed(
                    factory.playerPreferences.preferences.sharedPreferences
                        .getFloat("video.DEFAULT_PLAYBACK_PLAY_SPEED", 1.0f)
                )
                // Errors are only logged with the page index, and no state is changed.
                addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        Log.e("VideoPlayer", "Playback error on page $index", error)
                    }
                })
            }
    }

    // Content analytics tracker per page, built from the short's title, both trackers, preferences
    // and app information.
    val analyticsTracker = remember(index) {
        ContentVideoTracker(
            attributes.metadata.title,
            agfAnalytics,
            evdevioAnalytics,
            factory,
            appInformation
        )
    }

    // SST session data: the first stream URL, plus associated collections and categories read from
    // the tracking config. Each is null when stat, the config or the streams are missing.
    val sstPlaybackTracker = remember(index) {
        val streams: List<ConfigStream>? = attributes.streams
        val url: String? = streams?.firstOrNull()?.url
        val associatedCollections = attributes.stat?.sstPlayerTrackingConfig?.getStringList("associatedCollections")
        val category = attributes.stat?.sstPlayerTrackingConfig?.getStringList("category")
        val mediaInfo = SessionData(
            attributes.metadata.providerId,
            url,
            attributes.metadata.title,
            associatedCollections,
            category
        )
        ShortsEvrirexTracker(player, mediaInfo, flavorProvider, factory.privacyPreferences, context)
    }

    // Bundles player and trackers. Everything below reaches the player through this manager.
    val shortsPlayerManager = remember(index) {
        ShortsPlayerManager(
            player,
            analyticsTracker,
            sstPlaybackTracker,
            attributes,
            appInformation,
            trackSSTPlayBackHit
        )
    }

    // Mute sets volume 0 and unmute sets full volume, applied whenever isMuted changes.
    LaunchedEffect(isMuted) {
        shortsPlayerManager.player.volume = if (isMuted) 0f else 1f
    }

    // Plays only when the caller says playing and the user has not paused. A null pause flag
    // counts as not paused, and every other combination pauses.
    LaunchedEffect(isUserPausedState.value, isPlayingState.value) {
        if (isPlayingState.value && isUserPausedState.value != true) {
            shortsPlayerManager.player.play()
        } else {
            shortsPlayerManager.player.pause()
        }
    }

    // Reports to the caller whenever this page gains or loses current status.
    LaunchedEffect(isCurrentPage) {
        setPageCode(isCurrentPage)
    }

    // Mantiene la pantalla encendida mientras se reproduce la página actual
    LaunchedEffect(isPlayingState.value) {
        if (isCurrentPage) {
            val window = (context as? Activity)?.window
            if (isPlayingState.value) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }

    // Later children draw over earlier ones: video, play icon, overlay, then the progress bar on
    // top.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomStart) {
        // The URL is read from uiState on each composition, but VideoView applies it only once.
        VideoView(
            exoPlayer = shortsPlayerManager.player,
            url = uiState.data.configAttributes().streams?.firstOrNull()?.url
        )
        // Passes "not user-paused", so the icon appears after a user pause or a null-excluded true
        // value.
        PlaybackIndicator(isPlaying = isUserPausedState.value != true)
        InfoAndButtonsHolder(
            isMuted = isMuted,
            shortLinkedContent = uiState.linkedContent,
            nextEpisodeId = uiState.nextEpisode,
            collectionId = uiState.playlistUrl,
            title = uiState.data.configAttributes().metadata.title,
            description = uiState.data.configAttributes().metadata.description,
            shareUrl = uiState.data.configAttributes().metadata.link?.url,
            programId = uiState.data.configAttributes().metadata.providerId,
            isEndReached = isEndReached,
            isFavourite = isFavourite,
            onToggleMute = {
                trackButtonClick(
                    if (isMuted) SSTButtonControlEvent.UNMUTE else SSTButtonControlEvent.MUTE,
                    uiState.data.configAttributes().stat
                )
                onToggleMute()
            },
            onShortLinkedContentClicked = { content ->
                trackButtonClick(SSTButtonControlEvent.LINKED_CONTENT, uiState.data.configAttributes().stat)
                onShortLinkedContentClicked(content)
            },
            onNextEpisodeClicked = { nextEpisodeId, collectionId ->
                trackButtonClick(SSTButtonControlEvent.NEXT_EPISODE, uiState.data.configAttributes().stat)
                onNextEpisodeClicked(nextEpisodeId, collectionId)
            },
            onFavouriteButtonClicked = { programId -> onFavouriteButtonClicked(programId, isFavourite) },
            trackButtonClick = { event -> trackButtonClick(event, uiState.data.configAttributes().stat) },
            shortsPlayerContext = shortsPlayerContext,
            onShowAllEpisodesButtonClicked = { programId, collectionId ->
                onShowAllEpisodesButtonClicked(programId, collectionId)
            },
            onTooltipBoxDismissed = onTooltipBoxDismissed,
            shouldTooltipBeShown = shouldTooltipBeShown,
            isCurrentPage = isCurrentPage
        )
        // Scrub start pauses both the player and the caller flag. Scrub end resumes both and
        // clears any user pause, so scrubbing always resumes playback.
        ShortsPlayerProgressBar(
            shortsPlayerManager = shortsPlayerManager,
            isCurrentPage = isCurrentPage,
            isScrubbing = isScrubbing,
            isPlaying = isPlayingState.value,
            onScrubbingStart = {
                isScrubbing = true
                shortsPlayerManager.player.pause()
                setIsPlaying(false)
            },
            onScrubbingEnd = {
                isScrubbing = false
                shortsPlayerManager.player.play()
                setIsPlaying(true)
                onUserPaused(false)
            },
            onEndReached = { isEndReached = true }
        )
    }

    // Releases the page's player when this composable leaves composition.
    DisposableEffect(Unit) {
        onDispose { shortsPlayerManager.releasePlayer() }
    }

    // Runs on resume of the current page after a background pause. It replays if the page was
    // playing and the user had not paused, and otherwise marks a user pause so the play icon
    // shows. Pausing is left to the observer below, so onPauseOrDispose is empty.
    LifecycleResumeEffect(isCurrentPage) {
        if (isCurrentPage && isReturningFromBackground) {
            isReturningFromBackground = false
            if (wasPlayingBeforeBackground && isUserPausedState.value != true) {
                shortsPlayerManager.player.play()
                setIsPlaying(true)
            } else {
                onUserPaused(true)
            }
        }
        onPauseOrDispose { }
    }

    // The page's first display starts the short and its tracking (a stopped player is prepared
    // again), a swipe away stops them and drops a user pause; the return from the background is
    // the effect's above.
    LifecycleResumeEffect(isCurrentPage, effects = ShortsResumeEffect(
        uiState, isCurrentPage, shortsPlayerManager, { if (it) shortsPlayerManager.player.prepare(); setIsPlaying(it) }, { onUserPaused(false) },
        remember(index) { mutableStateOf(false) }, remember { mutableStateOf(false) }, remember { mutableStateOf<Boolean?>(null) },
    ))

    // Lifecycle of the hosting owner, used to attach the observer below.
    val lifecycleOwner = LocalLifecycleOwner.current
    // Created once and not rebuilt. It reads page and play state through the updated-state
    // holders, so it sees current values.
    val lifecycleObserver = remember {
        LifecycleEventObserver { _, event: Lifecycle.Event ->
            when (event) {
                // Only the current page records whether it was playing, flags the return, and
                // pauses both the player and the caller flag.
                Lifecycle.Event.ON_PAUSE -> if (isCurrentPageState.value) {
                    wasPlayingBeforeBackground = isPlayingState.value
                    isReturningFromBackground = true
                    shortsPlayerManager.player.pause()
                    setIsPlaying(false)
                }
                // Releases the player when the owner is destroyed.
                Lifecycle.Event.ON_DESTROY -> shortsPlayerManager.releasePlayer()
                else -> Unit
            }
        }
    }
    // Attached only while the page is current. onDispose detaches it when the page stops being
    // current or leaves composition.
    DisposableEffect(isCurrentPage) {
        if (isCurrentPage) {
            lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
        }
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
        }
    }
}

/**
 * Gives the player its media item and shows it in a PlayerView without controls, since this file
 * draws its own controls.
 */
@Composable
fun VideoView(exoPlayer: ExoPlayer, url: String?) {
    // Keyed on Unit, so the media item is set once per entry into composition, and later url
    // changes are not applied.
    LaunchedEffect(Unit) {
        exoPlayer.setMediaItem(MediaItem.fromUri(url ?: ""))
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // The factory runs once and there is no update block, so the PlayerView keeps the player
        // given at creation.
        AndroidView(factory = { viewContext ->
            PlayerView(viewContext).apply {
                player = exoPlayer
                useController = false
            }
        })
    }
}
