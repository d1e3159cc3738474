/*
 * Immutable value that pairs a program and language with a download status, downloadedAt,
 * downloadSize and availableUntil; @JvmField exposes each as a plain Java field.
 */
package app.db.query

data class DownloadUpdateStatusSizeDownAtAvailability(
    @JvmField val programId: String,
    @JvmField val languageId: Int,
    @JvmField val downloadStatus: Int,
    @JvmField val downloadedAt: Long,
    @JvmField val downloadSize: Long,
    @JvmField val availableUntil: Long)
