/*
 * Contract for the shorts bookmarks table: one-shot reads by program, change-tracking flows for a
 * single bookmark and for the total count, and inserts and deletes. Its only method with a body,
 * syncFromRemote, replaces the whole table by clearing it and then inserting the given list.
 */
package tv.arte.plus7.core.database.dao

import app.db.query.ShortBookmark
import kotlinx.coroutines.flow.Flow
import logging.AppLogger

/**
 * DAO for the SHORTS_BOOKMARKS table.
 */
interface ShortsBookmarksDao
{
	suspend fun clearAll()
	abstract suspend fun getProgramIds(): List<String>
	abstract suspend fun countByProgram(programId: String): Int
	abstract fun observeByProgram(programId: String): Flow<ShortBookmark?>
	abstract fun observeCount(): Flow<Int>
	abstract suspend fun insert(bookmark: ShortBookmark): Long
	abstract suspend fun deleteByProgram(programId: String)
	// Clearing must come before inserting, or the new rows would be wiped too. On its own this
	// body runs no transaction, so ShortsBookmarksDaoImpl wraps it in one.
	suspend fun syncFromRemote(list: ArrayList<ShortBookmark>)
	{
		AppLogger.log("Starting shorts bookmarks sync from remote as transaction")
		clearAll()
		insertAll(list)
		AppLogger.log("Finished sync from remote, added <${list.size}> shorts bookmarks")
	}
	abstract suspend fun insertAll(bookmarks: List<ShortBookmark>)
}
