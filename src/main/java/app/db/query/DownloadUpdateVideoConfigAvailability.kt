package app.db.query

/**
 * Pairs videoConfig with videoAvailability; every field is required and none may be null.
 */
data class DownloadUpdateVideoConfigAvailability(
    val programId: String,
    val languageId: Int,
    val videoConfig: String,
    val videoAvailability: Long
)
