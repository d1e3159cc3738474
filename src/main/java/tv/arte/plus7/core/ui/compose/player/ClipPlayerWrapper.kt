/*
 * Shows a Media3 PlayerView for a teaser clip, with the caller's content shown until the clip is
 * both enabled and actually playing. The player comes from a ClipPlayerFactory wrapped in a
 * PermissionLauncherEffect, which is tied to the lifecycle owner through an observer. Its
 * launcherState is the single source that the listener effect, the play effect, the tap handler
 * and the view update all read. An IsPlayingListener writes into isPlaying, which together with
 * enabled decides showPlayer. A true showPlayer hides the content and fires onPlaybackStarted.
 */
package tv.arte.plus7.core.ui.compose.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import app.teaser2.TeaserClipConfig
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.helpers.conditional

/**
 * Composable wrapper for clip player composable
 */
@Composable
fun ClipPlayerWrapper(
    teaserClipId: String,
    enabled: Boolean,
    config: TeaserClipConfig,
    modifier: Modifier,
    onPlaybackAction: suspend (String) -> PlayerVideoResult?,
    onSeek: ((Long) -> Unit)? = null,
    onPlaybackStarted: (() -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current.applicationContext
    val lifecycleOwner = LocalLifecycleOwner.current

    // Factory creating the player for the given configuration
    val playerFactory = remember(config) { ClipPlayerFactory(config) }

    // Player holder that follows the lifecycle of the current owner
    val appContext = LocalContext.current.applicationContext
    // Remembered without keys, so it lives for the whole composition; its lambda builds the player
    // from the application context through the factory.
    val permissionLauncher = remember {
        PermissionLauncherEffect { playerFactory(appContext) }
    }
    // Keyed on the owner: if the owner changes, the observer is removed from the old lifecycle
    // before a new one is added to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleStartStopObserver(permissionLauncher)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    val playerState = permissionLauncher.launcherState

    val isPlaying = remember { mutableStateOf(false) }

    val isPlayingValue = isPlaying.value
    // True only when both inputs are true; for example, enabled with a player that is not yet
    // playing gives false, so the content stays visible.
    val showPlayer = remember(isPlayingValue, enabled) {
        derivedStateOf { enabled && isPlaying.value }
    }

    // Store the latest callbacks in state so they don't trigger effect re-runs
    val updatedOnPlaybackStarted = rememberUpdatedState(onPlaybackStarted)
    val updatedOnPlaybackAction = rememberUpdatedState(onPlaybackAction)

    // Runs again on every change of showPlayer but calls back only when it becomes true: false to
    // true fires once, and true to false does nothing.
    LaunchedEffect(showPlayer.value) {
        if (showPlayer.value) {
            updatedOnPlaybackStarted.value?.invoke()
        }
    }

    // Track whether the player is currently playing
    DisposableEffect(playerState.value) {
        val listener = IsPlayingListener(isPlaying)
        val player = playerState.value
        if (player != null) {
            player.addListener(listener)
        }
        // Disposal runs before the effect restarts for a new player, so the listener is detached
        // from the old player before it is attached to the new one.
        onDispose { player?.removeListener(listener) }
    }

    // Loads the clip through onPlaybackAction and plays it whenever the player, enabled or the clip
    // id changes, but only while enabled and a player exists.
    LaunchedEffect(playerState.value, enabled, teaserClipId) {
        val player = playerState.value
        // If any key changes, the previous effect coroutine is cancelled before this check runs
        // again; a disabled state or a missing player loads nothing.
        if (enabled && player != null) {
            playClip(player, teaserClipId, config, updatedOnPlaybackAction.value)
        }
    }

    // The tap handler is attached only while onSeek is set and playback is running, so taps before
    // playback starts are ignored.
    val playerModifier = modifier.conditional(onSeek != null && isPlaying.value) {
        val clickEnabled = onSeek != null && isPlaying.value
        // The position is read at tap time from the State object, so it belongs to whatever player
        // is current then; it is 0 when there is none.
        val onClick: () -> Unit = remember(onSeek, playerState) { { onSeek?.invoke(playerState.value?.currentPosition ?: 0L) } }
        clickable(
            interactionSource = null,
            indication = null,
            enabled = clickEnabled,
            onClick = onClick
        )
    }

    // Render player view
    AndroidView(
        factory = {
            val playerView = PlayerView(context)
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT)
            playerView.setUseController(false)
            playerView
        },
        modifier = playerModifier,
        onRelease = {},
        update = { view -> view.player = playerState.value }
    )

    // Visibility is the inverse of showPlayer, fading over 500 ms in each direction.
    AnimatedVisibility(
        visible = !showPlayer.value,
        enter = fadeIn(animationSpec = tween(durationMillis = 500)),
        exit = fadeOut(animationSpec = tween(durationMillis = 500))
    ) {
        content()
    }
}
