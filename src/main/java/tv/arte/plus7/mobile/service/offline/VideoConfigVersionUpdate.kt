/*
 * Passes a program's video config, version 1 and its resolved language id to the downloads DAO's
 * countEntries call, and returns whatever that call returns.
 */
package tv.arte.plus7.mobile.service.offline

import app.db.query.DownloadUpdateVideoConfigVersion

private suspend fun ArteVideoDownloadManager.updateVideoConfigVersionRecord(
    programId: String,
    language: String,
    videoConfig: String,
) = downloadsDao.countEntries(
    DownloadUpdateVideoConfigVersion(
        programId = programId,
        languageId = resolveLanguageId(language),
        videoConfigVersion = "1".toInt(),
        videoConfig = videoConfig,
    )
)
