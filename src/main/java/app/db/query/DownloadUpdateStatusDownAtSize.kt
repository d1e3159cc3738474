package app.db.query

/**
 * Carries downloadedAt and downloadSize in place of availableUntil; all fields are non-null.
 */
data class DownloadUpdateStatusDownAtSize(
    val programId: String,
    val languageId: Int,
    val downloadStatus: Int,
    val downloadedAt: Long,
    val downloadSize: Long
)
