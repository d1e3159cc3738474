/*
 * Saves a playback position on the IO dispatcher and logs, rather than rethrows, any exception
 * raised.
 */
package tv.arte.plus7.presentation.playback

import kotlinx.coroutines.withContext
import logging.AppLog
import tv.arte.plus7.core.ui.playback.PlaybackController

internal suspend fun PlayerViewModel.persistWatchPositionTask(
    playbackController: PlaybackController,
    positionToSave: Int
) {
    try {
        // Runs saveWatchPosition off the calling coroutine's dispatcher.
        withContext(dispatcherProvider.io()) {
            saveWatchPosition(playbackController, positionToSave)
        }
    } catch (e: Exception) {
        AppLog.e("persistWatchPosition: error video saving position")
    }
}
