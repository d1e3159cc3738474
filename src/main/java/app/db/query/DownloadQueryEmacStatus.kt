package app.db.query

/**
 * The last three parameters implement DownloadQueryInfo and also take part in equality.
 */
data class DownloadQueryEmacStatus(
    val emacRoot: String,
    val emacRootVersion: Int,
    val downloadStatus: Int,
    val downloadedAt: Long,
    override val videoDuration: Int,
    override val videoAvailability: Long,
    override val availableUntil: Long
) : DownloadQueryInfo
