package app.db.query

/**
 * Equality compares all four fields, so a changed availableUntil makes unequal instances.
 */
data class DownloadUpdateStatusAvailability(
    val programId: String,
    val languageId: Int,
    val downloadStatus: Int,
    val availableUntil: Long
)
