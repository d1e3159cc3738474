/*
 * Wraps a single programId, with no languageId, as a one-field value.
 */
package app.db.query

data class FavouriteQueryProgramId(@JvmField val programId: String)
