/*
 * Holds an emac root with its version and download state, and exposes duration and availability
 * through DownloadQueryInfo getters.
 */
package app.db.query

data class DownloadQueryEmacStatus(
    @JvmField val emacRoot: String,
    @JvmField val emacRootVersion: Int,
    @JvmField val downloadStatus: Int,
    @JvmField val downloadedAt: Long,
    override val videoDuration: Int,
    override val videoAvailability: Long,
    override val availableUntil: Long
) : DownloadQueryInfo
