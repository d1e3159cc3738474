/*
 * Sends a program's new download status to every registered listener of the download manager, but
 * only when the caller asks for it.
 */
package tv.arte.plus7.mobile.service.offline

import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

private suspend fun ArteVideoDownloadManager.notifyDownloadStatus(
    informListeners: Boolean,
    programId: String,
    arteVideoDownloadStatus: ArteVideoDownloadStatus,
) {
    if (informListeners) {
        listeners.forEach { it.onDownloadStatusChanged(programId, arteVideoDownloadStatus) }
    }
}
