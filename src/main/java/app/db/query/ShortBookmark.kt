package app.db.query

/**
 * createdAt is nullable, and two null timestamps compare as equal.
 */
data class ShortBookmark(val programId: String, val isFavourite: Boolean, val createdAt: Long?)
