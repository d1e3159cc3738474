/*
 * Immutable value that pairs a program and language with a videoConfig string, a videoAvailability
 * value and an availableUntil value.
 */
package app.db.query

data class DownloadUpdateVideoConfigAvailabilityUntil(
    @JvmField val programId: String,
    @JvmField val languageId: Int,
    @JvmField val videoConfig: String,
    @JvmField val videoAvailability: Long,
    @JvmField val availableUntil: Long,
)
