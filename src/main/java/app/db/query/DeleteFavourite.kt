/*
 * Carries the program id and language id that identify one favourite to delete.
 */
package app.db.query

data class DeleteFavourite(@JvmField val programId: String, @JvmField val languageId: Int)
