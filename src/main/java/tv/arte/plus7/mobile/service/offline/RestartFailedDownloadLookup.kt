/*
 * Finds the stored entry for a program in the language resolved from null, and restarts its
 * download from the saved stream URL.
 */
package tv.arte.plus7.mobile.service.offline

import android.net.Uri
import kotlinx.coroutines.withContext

internal suspend fun ArteVideoDownloadManager.restartFailedDownloadLookup(
    programId: String,
    programTitle: String,
    operationListener: ArteVideoDownloadManager.ResultCallback,
) {
    val standardLanguageId = resolveLanguageId(null)
    val existing = downloadsDao.getEntry(programId, standardLanguageId) as app.db.query.DownloadQueryStreamInfo?
    if (null != existing) {
        val downloadUrl = Uri.parse(existing.streamUrl)
        withContext(dispatcher.defaultDispatcher) {
            prepareRestartedDownload(programId, programTitle, downloadUrl, operationListener)
        }
    }
}
