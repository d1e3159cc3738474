package app.db.query

/**
 * Keyed by programId and languageId, like the other download update rows.
 */
data class DownloadUpdateStatus(val programId: String, val languageId: Int, val downloadStatus: Int)
