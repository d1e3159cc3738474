/*
 * Passes a program's video playlist, version 1 and its resolved language id to the downloads DAO's
 * countMatching call, and returns whatever that call returns.
 */
package tv.arte.plus7.mobile.service.offline

import app.db.query.DownloadUpdatePlaylistVersion

private suspend fun ArteVideoDownloadManager.updateVideoPlaylistVersionRecord(
    programId: String,
    language: String,
    videoPlaylist: String,
) = downloadsDao.countMatching(
    DownloadUpdatePlaylistVersion(
        programId = programId,
        languageId = resolveLanguageId(language),
        videoPlaylistVersion = "1".toInt(),
        videoPlaylist = videoPlaylist,
    )
)
