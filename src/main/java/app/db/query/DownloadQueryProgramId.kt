/*
 * Single-column result that holds only a download's program id.
 */
package app.db.query

data class DownloadQueryProgramId(@JvmField val programId: String)
