/*
 * Runs saveWatchPosition on the IO dispatcher and suspends the caller until the position and
 * preference writes finish.
 */
package tv.arte.plus7.presentation.playback

import view.PlayerView
import controller.PlaybackController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerContainerPresenter<PlayerView>.persistWatchPositionOnIo(
    playbackController: PlaybackController,
    positionToSave: Int,
) {
    // Any exception from saving is rethrown here to the caller.
    withContext(Dispatchers.IO) {
        saveWatchPosition(
            playbackController = playbackController,
            positionToSave = positionToSave,
        )
    }
}
