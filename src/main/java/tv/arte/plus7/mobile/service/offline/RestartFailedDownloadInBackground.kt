/*
 * Runs the failed-download restart lookup on the IO dispatcher and suspends until it returns,
 * including the preparation step.
 */
package tv.arte.plus7.mobile.service.offline

import kotlinx.coroutines.withContext

internal suspend fun ArteVideoDownloadManager.restartFailedDownloadInBackground(
    programId: String,
    programTitle: String,
    operationListener: ArteVideoDownloadManager.ResultCallback,
) {
    withContext(dispatcher.ioDispatcher) {
        restartFailedDownloadLookup(programId, programTitle, operationListener)
    }
}
