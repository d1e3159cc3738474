package app.db.query

/**
 * Only lastUpdated is nullable; the other twenty fields are required. Equality compares all
 * twenty-one, so any copy() change yields an unequal instance.
 */
data class LocalDownload(
    val programId: String,
    val languageId: Int,
    val programUrl: String,
    val programTitle: String,
    val streamUrl: String,
    val audioLabel: String,
    val videoDuration: Int,
    val emacRoot: String,
    val videoConfig: String,
    val videoAvailability: Long,
    val videoPlaylist: String,
    val downloadStatus: Int,
    val downloadedAt: Long,
    val downloadStartAt: Long,
    val downloadSize: Long,
    val availabilityInDays: Int,
    val availableUntil: Long,
    val emacRootVersion: Int,
    val videoConfigVersion: Int,
    val videoPlaylistVersion: Int,
    val lastUpdated: Long?,
)
