package app.db.query

/**
 * Destructuring follows constructor order: programId first, availableUntil tenth.
 */
data class DownloadQueryProgramVersions(val programId: String, val languageId: Int, val emacRootVersion: Int, val videoConfigVersion: Int, val videoPlaylistVersion: Int, val downloadStatus: Int, val downloadedAt: Long, override val videoDuration: Int, override val videoAvailability: Long, override val availableUntil: Long) : DownloadQueryInfo
