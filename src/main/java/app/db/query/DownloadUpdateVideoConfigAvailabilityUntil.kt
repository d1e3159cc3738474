package app.db.query

/**
 * Adds availableUntil to the video-config availability shape as a fifth required field.
 */
data class DownloadUpdateVideoConfigAvailabilityUntil(
    val programId: String,
    val languageId: Int,
    val videoConfig: String,
    val videoAvailability: Long,
    val availableUntil: Long,
)
