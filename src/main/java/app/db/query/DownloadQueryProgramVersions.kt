/*
 * For one program and language, holds the stored emac root, config and playlist versions with the
 * download status, and also serves as DownloadQueryInfo.
 */
package app.db.query

data class DownloadQueryProgramVersions(@JvmField val programId: String, @JvmField val languageId: Int, @JvmField val emacRootVersion: Int, @JvmField val videoConfigVersion: Int, @JvmField val videoPlaylistVersion: Int, @JvmField val downloadStatus: Int, @JvmField val downloadedAt: Long, override val videoDuration: Int, override val videoAvailability: Long, override val availableUntil: Long) : DownloadQueryInfo
