/*
 * Reads one page of stored downloads and sorts each row. A row whose status is neither expired nor
 * failed, and whose data counts as expired, is added to programList for migration. Every other row
 * is deleted from the device only. The whole page is returned.
 */
package tv.arte.plus7.mobile.service.offline

import app.db.query.DownloadQueryProgramVersions
import tv.arte.plus7.service.offline.ArteVideoDownloadStatus

/**
 * Check which downloads have an outdated version and should be cleaned up
 *
 * NOTE: Downloads in the state of DOWNLOAD_FAILED are always deleted
 */
private suspend fun ArteVideoDownloadManager.collectOutdatedEmacPrograms(
    languageIds: String,
    programList: MutableList<ArteDownloadMigrationModel>,
): List<DownloadQueryProgramVersions> {
    val allDownloads = downloadsDao.getPage(
        languageId = languageIds,
        pageSize = 4,
        retainOffset = 1,
        selectOffset = 1
    )
    val outdatedProgramQueryList = allDownloads.map {
        val status = ArteVideoDownloadStatus.fromValue(it.downloadStatus)
        when {
            // Example: a completed row for which isDownloadExpired is true is added with its three
            // version values. The same row with it false, or any expired or failed row, is
            // deleted.
            status != ArteVideoDownloadStatus.DOWNLOAD_EXPIRED &&
                status != ArteVideoDownloadStatus.DOWNLOAD_FAILED &&
                isDownloadExpired(it) -> {
                programList.add(
                    ArteDownloadMigrationModel(
                        programId = it.programId,
                        languageId = it.languageId,
                        emacRootVersion = it.emacRootVersion,
                        playerConfigVersion = it.videoConfigVersion,
                        playerPlaylistVersion = it.videoPlaylistVersion
                    )
                )
            }
            else -> startDeletingProgram(
                programId = it.programId,
                languageId = it.languageId.toString(),
                deleteFromDeviceOnly = true
            )
        }
    }
    return allDownloads
}
