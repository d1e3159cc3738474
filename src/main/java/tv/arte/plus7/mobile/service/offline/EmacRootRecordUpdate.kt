/*
 * Saves a program's emac root and its version for one language through the downloads DAO, after
 * looking up the language's id from its name.
 */
package tv.arte.plus7.mobile.service.offline

import app.db.query.DownloadUpdateEmacRootVersion

private suspend fun ArteVideoDownloadManager.updateEmacRootRecord(
    programId: String,
    language: String,
    emacRoot: String,
) = downloadsDao.updateLanguage(
    DownloadUpdateEmacRootVersion(
        programId = programId,
        languageId = resolveLanguageId(language),
        emacRootVersion = "4".toInt(),
        emacRoot = emacRoot,
    )
)
