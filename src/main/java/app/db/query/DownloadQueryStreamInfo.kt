package app.db.query

/**
 * Implements DownloadQueryInfo; videoDuration and videoAvailability come last in constructor
 * order.
 */
data class DownloadQueryStreamInfo(
    val programId: String,
    val programUrl: String,
    val programTitle: String,
    val streamUrl: String,
    val downloadStatus: Int,
    val availableUntil: Long,
    val downloadedAt: Long,
    override val videoDuration: Int,
    override val videoAvailability: Long
) : DownloadQueryInfo
