/*
 * Reloads the current livestream's player config; success goes to handlePlayerVideoResult, while a
 * failed result or thrown exception goes to handleLivestreamReloadError. Without a livestreamId it
 * returns early.
 */
package tv.arte.plus7.core.ui.playback

import logging.AppLogger

internal suspend fun PlayerViewModel.reloadLivestreamVideoConfig() {
    try {
        val id = livestreamId ?: return
        val result = loadPlayerConfig(id, null)
        result.fold(
            { handlePlayerVideoResult(it) },
            { handleLivestreamReloadError() },
        )
    } catch (e: Exception) {
        AppLogger.warn("reloadLiveVideoConfig: Error while reloading player config in background")
        handleLivestreamReloadError()
    }
}
