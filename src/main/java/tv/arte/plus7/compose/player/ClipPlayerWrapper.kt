/*
 * Plays a teaser clip behind overlay content while the item has focus. After focus has held for
 * delayPlayback ms, it loads the video config for teaserClipId, takes the first non-blank stream
 * URL and prepares the player with it. When focus is lost, it stops the player after 300 ms. A
 * player listener copies the playing state into isPlaying, and the overlay fades out only while
 * the clip plays and the item is focused.
 */
package tv.arte.plus7.compose.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

import kotlinx.coroutines.delay

import tv.arte.plus7.core.model.player.PlayerVideoResult

@Composable
fun ClipPlayerWrapper(
    modifier: Modifier = Modifier,
    teaserClipId: String,
    hasFocus: Boolean,
    loadVideoConfig: (suspend (String) -> PlayerVideoResult?)? = null,
    delayPlayback: Long = 1000,
    content: @Composable () -> Unit,
) {
    val applicationContext = (LocalContext.current).applicationContext
    val lifecycleOwner = LocalLifecycleOwner.current
    val player = rememberManagedPlayer(lifecycleOwner, factory = PlayerFactory)

    val isPlaying = remember { mutableStateOf(false) }
    // Keyed on both inputs, so the derived state is rebuilt whenever either changes. For example,
    // focused but not yet playing gives false, so the overlay stays visible until frames actually
    // run.
    val playerHasFocus = remember(isPlaying.value, hasFocus) {
        derivedStateOf {
            isPlaying.value && hasFocus
        }
    }
    // Lets the effect below call the newest loader lambda without restarting when only the lambda
    // changes.
    val videoConfigLoader = rememberUpdatedState(newValue = loadVideoConfig)

    // Runs again when the player instance changes; the captured currentPlayer makes sure the
    // listener is removed from the same instance it was added to.
    DisposableEffect(player.value) {
        // Mirrors the player's playing state so the overlay content can be hidden while the clip runs.
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying.value = playing
            }
        }
        val currentPlayer = player.value
        currentPlayer?.addListener(listener)
        onDispose {
            currentPlayer?.removeListener(listener)
        }
    }

    // A change of focus cancels the running block. A quick focus in and out therefore aborts the
    // delay before any load starts, and regaining focus within 300 ms cancels the pending stop.
    LaunchedEffect(player.value, hasFocus) {
        if (hasFocus) {
            delay(delayPlayback)
            val videoConfig = videoConfigLoader.value?.invoke(teaserClipId)
                ?.playerConfig
            // A null loader, a null result, no streams or a blank URL all leave the player
            // untouched.
            videoConfig?.attributes?.streams?.firstOrNull()?.url
                ?.takeUnless { it.isBlank() }
                ?.let {
                    player.value?.setMediaItem(MediaItem.fromUri(it))
                    // No play call is needed here, because the factory sets playWhenReady, so
                    // preparing is enough to start playback.
                    player.value?.prepare()
                }
        } else {
            delay(300)
            player.value?.stop()
        }
    }

    AndroidView(
        factory = {
            PlayerView(applicationContext, null).apply {
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                useController = false
            }
        },
        modifier = modifier,
        update = {
            it.player = player.value
        },
        onRelease = {},
    )

    // The overlay is shown whenever the clip is not both playing and focused, fading over 500 ms
    // in each direction.
    AnimatedVisibility(
        visible = !playerHasFocus.value,
        enter = fadeIn(animationSpec = tween(500)),
        exit = fadeOut(animationSpec = tween(500)),
    ) {
        content.invoke()
    }
}
