/*
 * Plays a teaser clip in a player box that has the given width and a 16:9 height, with controls
 * shown and the caller's composable drawn as the event teaser layer. Video fetches go through a
 * remembered wrapper around the caller's fetch function. Playback position updates go straight to
 * onPositionChanged.
 */
package tv.arte.plus7.mobile.presentation.compose.zone.eventzone

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.teaser2.TeaserClipConfig
import tv.arte.plus7.core.model.player.PlayerVideoResult
import tv.arte.plus7.core.ui.compose.player.ClipPlayerWrapper

@Composable
fun EventTeaserImageContent(
    clip: String,
    width: Dp,
    fetchVideo: suspend (String) -> PlayerVideoResult,
    onPositionChanged: (Long) -> Unit,
    content: @Composable () -> Unit
) {
    // A width of 360.dp gives a height of 360 / (16 / 9) = 202.5.dp.
    val aspectRatio = 16f / 9f
    // Recreated only when the fetch function changes
    val fetchPlayerVideo = remember<suspend (String) -> PlayerVideoResult>(fetchVideo) {
        { clipId -> fetchVideo(clipId) }
    }
    ClipPlayerWrapper(
        modifier = Modifier
            .width(width)
            .aspectRatio(aspectRatio),
        fetchPlayerVideo = fetchPlayerVideo,
        clipConfig = TeaserClipConfig(0),
        clip = clip,
        onPositionChange = onPositionChanged,
        showControls = true,
        eventTeaserContent = { content() }
    )
}
