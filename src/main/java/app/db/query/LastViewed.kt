package app.db.query

/**
 * lastUpdated may be null; equality spans all four fields, including that timestamp.
 */
data class LastViewed(
    val programId: String,
    val languageId: Int,
    val seconds: Int,
    val lastUpdated: Long?,
)
