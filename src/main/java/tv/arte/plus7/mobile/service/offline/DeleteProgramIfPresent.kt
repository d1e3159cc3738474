/*
 * Deletes the stored download of a program in one language, and does nothing when no database
 * entry exists. If canStartDownload accepts the entry's title and stream URL, only the record is
 * deleted; otherwise the download service removes the media.
 */
package tv.arte.plus7.mobile.service.offline

import android.net.Uri
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

internal suspend fun ArteVideoDownloadManager.deleteProgramIfPresent(
    programId: String,
    language: String?,
    startInForeground: Boolean,
) {
    val languageId: Int = resolveLanguageId(language)
    val info = downloadsDao.getEntry(programId, languageId) as app.db.query.DownloadQueryStreamInfo?
    if (null != info) {
        val title = info.programTitle
        val streamUrl = info.streamUrl
        if (canStartDownload(title, streamUrl)) {
            deleteProgramRecord(programId, language)
        } else {
            // remove the downloaded media through the download service
            val url = Uri.parse(streamUrl)
            val request = getDownloadRequest(url)
            if (null != request) {
                // The status is written before removal is requested; without a matching request
                // nothing changes.
                updateDownloadStatus(programId, language, ArteVideoDownloadStatus.DOWNLOAD_QUEUED_MANUAL_DELETE)
                removeDownloadViaService(request.id, startInForeground)
            }
        }
    }
}
