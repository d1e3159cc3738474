/*
 * Writes a download's new status to its stored record on the background dispatcher, suspending the
 * caller until updateDownloadStatusRecord completes.
 */
package tv.arte.plus7.mobile.service.offline

import kotlinx.coroutines.withContext
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

suspend fun ArteVideoDownloadManager.updateDownloadStatus(
    languageId: String,
    arteVideoDownloadStatus: ArteVideoDownloadStatus,
    downloadedBytes: Long?,
    programId: String,
) {
    withContext(dispatcher.background()) {
        updateDownloadStatusRecord(languageId, arteVideoDownloadStatus, downloadedBytes, programId)
    }
}
