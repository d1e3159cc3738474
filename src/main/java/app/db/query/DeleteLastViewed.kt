package app.db.query

/**
 * Equality and hashCode depend on programId alone.
 */
data class DeleteLastViewed(val programId: String)
