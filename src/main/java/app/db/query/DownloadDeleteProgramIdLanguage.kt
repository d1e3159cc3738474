/*
 * Pairs a program id with a language id to pick out one download.
 */
package app.db.query

data class DownloadDeleteProgramIdLanguage(@JvmField val programId: String, @JvmField val languageId: Int)
