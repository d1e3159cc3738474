/*
 * Flat immutable record of one download for a program and language. It holds the program URL and
 * title, the stream URL and audio label, the duration, the video config, playlist and emacRoot
 * strings, the download status, timestamps and size, and the availability values.
 */
package app.db.query

/**
 * emacRoot, videoConfig and videoPlaylist each have a matching Int version field; lastUpdated is
 * the only nullable field, and data-class equality compares every field.
 */
data class LocalDownload(
    @JvmField val programId: String,
    @JvmField val languageId: Int,
    @JvmField val programUrl: String,
    @JvmField val programTitle: String,
    @JvmField val streamUrl: String,
    @JvmField val audioLabel: String,
    @JvmField val videoDuration: Int,
    @JvmField val emacRoot: String,
    @JvmField val videoConfig: String,
    @JvmField val videoAvailability: Long,
    @JvmField val videoPlaylist: String,
    @JvmField val downloadStatus: Int,
    @JvmField val downloadedAt: Long,
    @JvmField val downloadStartAt: Long,
    @JvmField val downloadSize: Long,
    @JvmField val availabilityInDays: Int,
    @JvmField val availableUntil: Long,
    @JvmField val emacRootVersion: Int,
    @JvmField val videoConfigVersion: Int,
    @JvmField val videoPlaylistVersion: Int,
    @JvmField val lastUpdated: Long?,
)
