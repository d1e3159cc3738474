/*
 * Reads the download's current percentage and emits it on the main dispatcher, which schedules the
 * next lookup. If the download is no longer listed, nothing is emitted and polling stops.
 */
package tv.arte.plus7.mobile.service.offline

import kotlinx.coroutines.withContext

suspend fun ArteVideoDownloadManager.updatePercentage(downloadId: String, programId: String) {
    val downloadPercentage = downloadManager.currentDownloads
        .firstOrNull { it.request.id == downloadId }
        ?.percentDownloaded
    if (downloadPercentage != null) {
        withContext(dispatcher.mainDispatcher) {
            emitPercentage(programId, downloadPercentage, downloadId)
        }
    }
}
