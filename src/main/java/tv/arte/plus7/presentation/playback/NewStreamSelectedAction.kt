/*
 * Switches playback to a newly chosen stream, resuming at the given position.
 */
package tv.arte.plus7.presentation.playback

import view.PlayerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.arte.plus7.playback.stream.Stream

internal suspend fun PlayerContainerPresenter<PlayerView>.selectNewStream(
    selectedStream: Stream,
    currentPosition: Int,
) {
    // Loading runs on the IO dispatcher, and onNewPlaybackInfo then runs back on the caller's
    // context.
    val playbackInfo = withContext(Dispatchers.IO) {
        loadPlaybackInfo(
            selectedStream = selectedStream,
            playbackPosition = currentPosition,
        )
    }
    onNewPlaybackInfo(playbackInfo)
}
