package app.db.query

/**
 * videoConfigVersion is an Int, like the field of that name in LocalDownload.
 */
data class DownloadUpdateVideoConfigVersion(
    val programId: String,
    val languageId: Int,
    val videoConfig: String,
    val videoConfigVersion: Int
)
