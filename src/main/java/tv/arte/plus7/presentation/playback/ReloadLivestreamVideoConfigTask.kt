/*
 * Reloads config and playlist for the current program, sending success to reloadLivestreamResult
 * and failure to reloadLivestreamError.
 */
package tv.arte.plus7.presentation.playback

import logging.AppLog

internal suspend fun PlayerViewModel.reloadLivestreamVideoConfigTask() {
    val programId = programId ?: return

    try {
        loadVideoConfigAndPlaylist(programId)
            .fold(
                { res -> reloadLivestreamResult(res) },
                { reloadLivestreamError() }
            )
    } catch (e: Exception) {
        // A thrown exception ends like the failure branch, with a live status check.
        AppLog.report("reloadLiveVideoConfig: Error while reloading player config in background")
        runLiveStatusCheck()
    }
}
