/*
 * Holds the download status, stream and playlist data, and availableUntil, all exposed as public
 * Java fields.
 */
package app.db.query

data class DownloadQueryPlayerInfo(@JvmField val downloadStatus: Int, @JvmField val streamUrl: String, @JvmField val audioLabel: String, @JvmField val videoConfig: String, @JvmField val videoPlaylist: String, @JvmField val availableUntil: Long)
