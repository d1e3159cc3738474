/*
 * Immutable value that pairs a program and language with a download status and an availableUntil
 * value.
 */
package app.db.query

data class DownloadUpdateStatusAvailability(
    @JvmField val programId: String,
    @JvmField val languageId: Int,
    @JvmField val downloadStatus: Int,
    @JvmField val availableUntil: Long
)
