/*
 * Builds the ExoPlayer for teaser clips from a default media source factory and a track selector
 * capped by video size. It is an object implementing Function1<Context, ExoPlayer>, so it can be
 * passed directly wherever a player-building function is expected, as ClipPlayerWrapper does.
 */
package tv.arte.plus7.compose.player

import android.content.Context

import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.DefaultExtractorsFactory

// Builds a muted, auto-playing player for teaser clips, limited to small video tracks.
internal object PlayerFactory : Function1<Context, ExoPlayer> {
    override fun invoke(context: Context): ExoPlayer {
        return ExoPlayer.Builder(context)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(
                    DefaultDataSource.Factory(context),
                    DefaultExtractorsFactory(),
                ),
            )
            .setTrackSelector(
                DefaultTrackSelector(context).apply {
                    // The selector only picks video tracks that fit within 384 by 216 pixels.
                    setParameters(
                        DefaultTrackSelector.Parameters.Builder(context)
                            .setMaxVideoSize(384, 216)
                            .build(),
                    )
                },
            )
            .build().apply {
                // With volume at zero and playWhenReady set, a media item starts playing silently
                // as soon as it is prepared.
                volume = 0f
                playWhenReady = true
            }
    }
}
