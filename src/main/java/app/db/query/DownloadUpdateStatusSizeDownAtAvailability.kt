package app.db.query

/**
 * Joins both status shapes, so all six fields must be supplied together.
 */
data class DownloadUpdateStatusSizeDownAtAvailability(
    val programId: String,
    val languageId: Int,
    val downloadStatus: Int,
    val downloadedAt: Long,
    val downloadSize: Long,
    val availableUntil: Long)
