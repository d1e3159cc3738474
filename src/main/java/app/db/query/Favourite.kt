package app.db.query

/**
 * createdAt is nullable, so readers must handle a favourite with no timestamp.
 */
data class Favourite(
    val programId: String,
    val languageId: Int,
    val isFavourite: Boolean,
    val createdAt: Long?,
)
