/*
 * Immutable value that pairs a program and language with a videoConfig string and a
 * videoAvailability value.
 */
package app.db.query

data class DownloadUpdateVideoConfigAvailability(
    @JvmField val programId: String,
    @JvmField val languageId: Int,
    @JvmField val videoConfig: String,
    @JvmField val videoAvailability: Long
)
