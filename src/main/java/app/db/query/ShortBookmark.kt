/*
 * Bookmark state of one program; createdAt may be null.
 */
package app.db.query

data class ShortBookmark(@JvmField val programId: String, @JvmField val isFavourite: Boolean, @JvmField val createdAt: Long?)
