/*
 * Sets a new download status for one program and language.
 */
package app.db.query

data class DownloadUpdateStatus(@JvmField val programId: String, @JvmField val languageId: Int, @JvmField val downloadStatus: Int)
