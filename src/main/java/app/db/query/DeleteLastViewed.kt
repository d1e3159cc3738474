/*
 * Holds only the program id that identifies a last-viewed entry to delete.
 */
package app.db.query

data class DeleteLastViewed(@JvmField val programId: String)
