/*
 * Combines a program's id, url and title with its stream url and download status; availableUntil,
 * duration and availability implement DownloadQueryInfo.
 */
package app.db.query

data class DownloadQueryStreamInfo(
    @JvmField val programId: String,
    @JvmField val programUrl: String,
    @JvmField val programTitle: String,
    @JvmField val streamUrl: String,
    @JvmField val downloadStatus: Int,
    override val availableUntil: Long,
    @JvmField val downloadedAt: Long,
    override val videoDuration: Int,
    override val videoAvailability: Long
) : DownloadQueryInfo
