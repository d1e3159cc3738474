/*
 * Invalidates the stored download for one program and language, working on the IO dispatcher. The
 * stored status row picks the branch. Without forceDelete, the row can only be marked expired.
 * With it, the stream's download request is looked up, the row is set to queued-for-manual-delete
 * with a zero size, and the removal is sent on a path chosen by SDK level.
 */
package tv.arte.plus7.mobile.service.offline

import android.net.Uri
import android.os.Build
import c2.j_2
import app.db.query.DownloadUpdateStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import logging.AppLogger
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

private suspend fun ArteVideoDownloadManager.runInvalidateProgram(
    programId: String,
    languageId: String,
    forceDelete: Boolean,
    startInForeground: Boolean
) {
    withContext(dispatcher.io()) {
        // If there is no row for the resolved language, the call does nothing at all.
        downloadsDao.getStatus(programId, resolveLanguageId(languageId))?.let {
            val currentStatus = ArteVideoDownloadStatus.fromValue(it.downloadStatus)
            val streamUrl = it.streamUrl
            // Unless forced, downloads that can start, are queued, started, expired or completed and still valid are left untouched.
            if (forceDelete || (canStartDownload(it.programTitle, streamUrl) ||
                    currentStatus == ArteVideoDownloadStatus.DOWNLOAD_QUEUED ||
                    currentStatus == ArteVideoDownloadStatus.DOWNLOAD_STARTED ||
                    currentStatus == ArteVideoDownloadStatus.DOWNLOAD_EXPIRED ||
                    (
                        currentStatus == ArteVideoDownloadStatus.DOWNLOAD_COMPLETED &&
                            isDownloadExpired(it)
                        )).not()
            ) {
                // Example: not forced, status failed and canStartDownload false. None of the kept
                // cases match, so only the status is rewritten to expired and no file is removed.
                if (!forceDelete) {
                    downloadsDao.updateEntry(
                        DownloadUpdateStatus(
                            programId = programId,
                            languageId = resolveLanguageId(languageId),
                            downloadStatus = ArteVideoDownloadStatus.DOWNLOAD_EXPIRED.code
                        )
                    )
                } else {
                    // If no request is found for the parsed stream URL, even a forced call updates
                    // and removes nothing.
                    val downloadRequest: j_2? = getDownloadRequest(Uri.parse(streamUrl))
                    downloadRequest?.run {
                        updateDownloadStatus(
                            programId = programId,
                            languageId = languageId,
                            downloadStatus = ArteVideoDownloadStatus.DOWNLOAD_QUEUED_MANUAL_DELETE,
                            fileSize = 0L
                        )

                        // On API 30 and below, removal goes through the service call on the main
                        // dispatcher; above 30 it is handed to downloadManager directly.
                        if (Build.VERSION.SDK_INT <= 30) {
                            withContext(dispatcher.main()) {
                                removeDownloadViaService(a, startInForeground)
                            }
                        } else {
                            downloadManager.f++
                            downloadManager.c.obtainMessage(8, a).sendToTarget()
                        }
                    }
                }
            }
        }
    }
}

/**
 * Logs any throwable with a fixed invalidateProgram message and does nothing else.
 */
private val _handleInvalidateProgramError: suspend CoroutineScope.(Throwable) -> Unit = { error ->
    AppLogger.error(error, "invalidateProgram: problem while invalidating program")
}
