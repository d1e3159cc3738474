/*
 * Maps a status change onto the downloads table. Other statuses only rewrite the stored status.
 * The status at ordinal 5 also records the current server time and a known byte size. It then
 * starts deletion scheduling from the main dispatcher.
 */
package tv.arte.plus7.mobile.service.offline

import app.db.query.DownloadUpdateStatus
import app.db.query.DownloadUpdateStatusDownAtSize
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

suspend fun ArteVideoDownloadManager.updateDownloadStatusRecord(
    languageId: String,
    arteVideoDownloadStatus: ArteVideoDownloadStatus,
    downloadedBytes: Long?,
    programId: String,
) {
    val queryLanguageId = resolveLanguageId(languageId)
    // Only the status at ordinal 5 stores size and time and schedules deletion work
    if (arteVideoDownloadStatus.ordinal == 5) {
        // A null count becomes -1, so both null and 0 take the status-only branch below.
        val size = downloadedBytes ?: -1L
        val now = serverTimeProvider.now().toMilliseconds()
        // Store the size only when a positive byte count is known
        if (size > 0) {
            downloadsDao.insertEntry(
                DownloadUpdateStatusDownAtSize(
                    queryLanguageId,
                    arteVideoDownloadStatus.c(),
                    now,
                    size,
                    programId,
                )
            )
        } else {
            // Without a positive size, only the status is written, so the computed time is not
            // stored.
            downloadsDao.updateEntry(
                DownloadUpdateStatus(
                    programId,
                    queryLanguageId,
                    arteVideoDownloadStatus.c(),
                )
            )
        }
        // withContext waits for the launched child, so deletion scheduling finishes before this
        // function returns.
        withContext(dispatcher.main()) {
            launch { scheduleDeletionForEntry(programId, queryLanguageId) }
        }
    } else {
        downloadsDao.updateEntry(
            DownloadUpdateStatus(
                programId,
                resolveLanguageId(languageId),
                arteVideoDownloadStatus.c(),
            )
        )
    }
}
