package tv.arte.plus7.core.database.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.withTransaction
import androidx.room.RoomSQLiteQuery
import app.airship.SharedQueryStatement
import app.db.query.ShortBookmarkRecord
import dbquery.QueryHelper
import kotlinx.coroutines.flow.Flow
import tv.arte.plus7.core.database.ArteDatabase_Impl
import java.util.concurrent.Callable

/**
 * Implementation of [ShortsBookmarksDao] for the SHORTS_BOOKMARKS table.
 *
 * [syncFromRemote] runs [clearAll] and [insertAll] in one transaction.
 */
class ShortsBookmarksDaoImpl(
	__db: ArteDatabase_Impl,
) : ShortsBookmarksDao {
	val __db: ArteDatabase_Impl

	val __insertAdapterOfShortBookmarkRecord: ShortsBookmarkInsertAdapter

	val __preparedStmtOfDeleteShortsBookmarksByProgramStatement: DeleteShortsBookmarksByProgramStatement

	val __preparedStmtOfClearShortsCallabe: SharedQueryStatement

	init {
		this.__db = __db
		this.__insertAdapterOfShortBookmarkRecord = ShortsBookmarkInsertAdapter(__db)
		this.__preparedStmtOfDeleteShortsBookmarksByProgramStatement = DeleteShortsBookmarksByProgramStatement(__db)
		this.__preparedStmtOfClearShortsCallabe = SharedQueryStatement(__db, 1)
	}

	public override suspend fun insert(bookmark: ShortBookmarkRecord): Long {
		val _result = Callable<Long> {
			__db.beginTransaction()
			try {
				val _result = __insertAdapterOfShortBookmarkRecord.g(bookmark)
				__db.setTransactionSuccessful()
				_result
			} finally {
				__db.endTransaction()
			}
		}
		return CoroutinesRoom.execute(__db, true, _result)
	}

	public override suspend fun deleteByProgram(programId: String) {
		val _result = Callable<Unit> {
			val _stmt = __preparedStmtOfDeleteShortsBookmarksByProgramStatement.acquire()
			val _argIndex = 1
			_stmt.bindString(_argIndex, programId)
			try {
				__db.beginTransaction()
				try {
					_stmt.executeUpdateDelete()
					__db.setTransactionSuccessful()
				} finally {
					__db.endTransaction()
				}
			} finally {
				// The statement is handed back in the outer finally, even when execution throws.
				__preparedStmtOfDeleteShortsBookmarksByProgramStatement.release(_stmt)
			}
		}
		return CoroutinesRoom.execute(__db, true, _result)
	}

	public override suspend fun clearAll() {
		return CoroutinesRoom.execute(__db, true, ClearShortsCallable(this))
	}

	public override suspend fun insertAll(bookmarks: List<ShortBookmarkRecord>) {
		return CoroutinesRoom.execute(__db, true, InsertAllShortsCallable(this,bookmarks))
	}

	public override suspend fun countByProgram(programId: String): Int {
		val _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SHORTS_BOOKMARKS WHERE PROGRAM_ID = ?", 1)
		var _argIndex = 1
		_sql.bindString(_argIndex, programId)
		val _cancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal,
			Callable<Int> {
				val _cursor = QueryHelper.query(__db, _sql, false)
				try {
					// An empty cursor yields 0 instead of null, so callers always get a count.
					if (_cursor.moveToFirst()) {
						val _result = _cursor.getInt(0)
						_result
					} else {
						var _result = 0
						_result
					}
				} finally {
					_cursor.close()
					_sql.release()
				}
			}
		)
	}

	public override fun observeCount(): Flow<Int> {
		// Zero arguments, because this query has no placeholders.
		val _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SHORTS_BOOKMARKS", 0)
		return CoroutinesRoom.createFlow(__db, false, arrayOf("SHORTS_BOOKMARKS"), ScalarIntQueryCallable(this, _sql))
	}

	public override suspend fun syncFromRemote(list: ArrayList<ShortBookmarkRecord>) {
		// Calling the interface body through super keeps the clear, the insert and both log lines
		// inside this wrapper, so all of them run as the single transaction.
		return __db.withTransaction { super.syncFromRemote(list) }
	}

	override suspend fun getProgramIds(): List<String> {
		val _sql = RoomSQLiteQuery.acquire("SELECT PROGRAM_ID FROM SHORTS_BOOKMARKS", 0)
		val _cancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal,
			Callable<List<String>?> {
				val _cursor = QueryHelper.query(__db, _sql, false)
				try {
					// Sized from the cursor count; an empty table gives an empty list, never null.
					val _result = ArrayList<String>(_cursor.count)
					while (_cursor.moveToNext()) {
						_result.add(_cursor.getString(0))
					}
					_result
				} finally {
					_cursor.close()
					_sql.release()
				}
			}
		)
	}

	override fun observeByProgram(programId: String): Flow<List<ShortBookmarkRecord>> {
		val _sql = RoomSQLiteQuery.acquire("SELECT * FROM SHORTS_BOOKMARKS WHERE PROGRAM_ID = ?", 1)
		var _argIndex = 1
		_sql.bindString(_argIndex, programId)
		return CoroutinesRoom.createFlow(__db, false, arrayOf("SHORTS_BOOKMARKS"), FindShortsBookmarkCallable(this,  _sql))
	}
}
