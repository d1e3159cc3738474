/*
 * Favourite flag for a program and language; createdAt is nullable, so it may be absent.
 */
package app.db.query

data class Favourite(
    @JvmField val programId: String,
    @JvmField val languageId: Int,
    @JvmField val isFavourite: Boolean,
    @JvmField val createdAt: Long?,
)
