/*
 * Seconds count for a program and language, with a nullable lastUpdated timestamp.
 */
package app.db.query

data class LastViewed(
    @JvmField val programId: String,
    @JvmField val languageId: Int,
    @JvmField val seconds: Int,
    @JvmField val lastUpdated: Long?,
)
