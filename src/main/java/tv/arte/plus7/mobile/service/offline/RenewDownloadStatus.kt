/*
 * Marks one program's download as completed in the database, then reports that status to every
 * registered listener.
 */
package tv.arte.plus7.mobile.service.offline

import app.db.query.DownloadUpdateStatusAvailability
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

suspend fun renewDownloadStatus(
        manager: ArteVideoDownloadManager,
        programId: String
) {
        // Updates the row keyed by programId and the language resolved from null, storing the
        // completed status id and 0L.
        manager.downloadsDao.updateOrder(
                    DownloadUpdateStatusAvailability(
                            programId,
                            manager.resolveLanguageId(null),
                            ArteVideoDownloadStatus.DOWNLOAD_COMPLETED.statusId,
                            0L
                    )
            )
            val status = ArteVideoDownloadStatus.DOWNLOAD_COMPLETED
            // Listeners hear of the change only after the database update has returned.
            manager.listeners.forEach { it.onDownloadStatusChanged(programId, status) }
}
