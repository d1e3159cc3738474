package app.db.query

/**
 * Has availableUntil but does not implement DownloadQueryInfo, so it carries no duration fields.
 */
data class DownloadQueryPlayerInfo(val downloadStatus: Int, val streamUrl: String, val audioLabel: String, val videoConfig: String, val videoPlaylist: String, val availableUntil: Long)
