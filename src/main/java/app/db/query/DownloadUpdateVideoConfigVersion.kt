/*
 * Immutable value that pairs a program and language with a videoConfig string and its Int
 * videoConfigVersion.
 */
package app.db.query

data class DownloadUpdateVideoConfigVersion(
    @JvmField val programId: String,
    @JvmField val languageId: Int,
    @JvmField val videoConfig: String,
    @JvmField val videoConfigVersion: Int
)
