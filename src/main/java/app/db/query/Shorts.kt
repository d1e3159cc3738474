package app.db.query

/**
 * Two instances are equal only when programId and language both match.
 */
data class Shorts(val programId: String, val language: String)
