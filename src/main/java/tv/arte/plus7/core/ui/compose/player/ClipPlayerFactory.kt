package tv.arte.plus7.core.ui.compose.player

import android.content.Context
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.teaser2.TeaserClipConfig

/**
 * Builds a muted, auto-playing player for teaser clips, limited to video tracks no bigger than the
 * player size of [config].
 */
internal class ClipPlayerFactory(private val config: TeaserClipConfig) : (Context) -> Player {
    override fun invoke(context: Context): Player {
        val trackSelector = DefaultTrackSelector(context)
        trackSelector.setParameters(
            DefaultTrackSelector.Parameters.Builder(context)
                .setMaxVideoSize(config.playerWidth, config.playerHeight)
                .build()
        )
        return ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .build()
            .apply {
                volume = 0f
                playWhenReady = true
            }
    }
}

/**
 * Waits the configured playback delay, loads the stream of [clipId] and plays its first url. A
 * missing or blank url leaves the player idle.
 */
internal suspend fun playClip(
    player: Player,
    clipId: String,
    config: TeaserClipConfig,
    loadStream: suspend (String) -> tv.arte.plus7.core.model.player.PlayerVideoResult?,
) {
    kotlinx.coroutines.delay(config.playBackDelayMs)
    val url = loadStream(clipId)?.playerConfig?.attributes?.streams?.firstOrNull()?.url
    if (!url.isNullOrBlank()) {
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(url))
        player.prepare()
    }
}
