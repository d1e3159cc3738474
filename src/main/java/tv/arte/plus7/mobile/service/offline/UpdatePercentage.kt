package tv.arte.plus7.mobile.service.offline

import kotlinx.coroutines.withContext

suspend fun ArteVideoDownloadManager.updatePercentage(downloadId: String, programId: String) {
    val downloadPercentage = downloadManager.currentDownloads
        .firstOrNull { it.a.a == downloadId }
        ?.h?.b
    // With no matching current download or no value, nothing is emitted and polling ends here.
    if (downloadPercentage != null) {
        withContext(dispatcher.main()) {
            emitPercentage(programId, downloadPercentage, downloadId)
        }
    }
}
