/*
 * Immutable value that pairs a program and language with a download status, downloadedAt and
 * downloadSize.
 */
package app.db.query

data class DownloadUpdateStatusDownAtSize(
    @JvmField val programId: String,
    @JvmField val languageId: Int,
    @JvmField val downloadStatus: Int,
    @JvmField val downloadedAt: Long,
    @JvmField val downloadSize: Long
)
