/*
 * Runs one percentage lookup for a download on the default dispatcher and suspends until it
 * finishes.
 */
package tv.arte.plus7.mobile.service.offline

import kotlinx.coroutines.withContext

suspend fun ArteVideoDownloadManager.startPercentageUpdates(downloadId: String, programId: String) {
    withContext(dispatcher.defaultDispatcher) {
        updatePercentage(downloadId, programId)
    }
}
