/*
 * Room-style implementation of the shorts bookmarks DAO. Writes run in explicit transactions
 * through CoroutinesRoom.execute with the write flag set. The delete-by-program statement is
 * acquired, bound and released per call. One-shot reads open a cursor over a pooled query and
 * close it in finally. Observers are flows that re-run on any SHORTS_BOOKMARKS change.
 * syncFromRemote calls the interface's clear-then-insert body inside withTransaction, so the two
 * steps commit together.
 */
package tv.arte.plus7.core.database.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.SharedSQLiteStatement
import androidx.room.withTransaction
import androidx.room.RoomSQLiteQuery
import app.db.query.ShortBookmark
import kotlinx.coroutines.flow.Flow
import tv.arte.plus7.core.database.ArteDatabase_Impl
import java.util.concurrent.Callable

/**
 * Implementation of [ShortsBookmarksDao] for the SHORTS_BOOKMARKS table.
 *
 * [syncFromRemote] runs [clearAll] and [insertAll] in one transaction.
 */
@Suppress("UNCHECKED_CAST")
class ShortsBookmarksDaoImpl(
	__db: ArteDatabase_Impl,
) : ShortsBookmarksDao {
	@JvmField
	val database: ArteDatabase_Impl

	@JvmField
	val insertAdapter: ShortsBookmarkInsertAdapter

	val __preparedStmtOfDeleteShortsBookmarksByProgramStatement: DeleteShortsBookmarksByProgramStatement

	@JvmField
	val clearStatement: SharedSQLiteStatement

	init {
		this.database = __db
		this.insertAdapter = ShortsBookmarkInsertAdapter(__db)
		this.__preparedStmtOfDeleteShortsBookmarksByProgramStatement = DeleteShortsBookmarksByProgramStatement(__db)
		// An anonymous shared statement that deletes every row without a WHERE clause. It is
		// public through @JvmField.
		this.clearStatement = object : SharedSQLiteStatement(__db) {
			override fun createQuery(): String = "DELETE FROM SHORTS_BOOKMARKS"
		}
	}

	public override suspend fun insert(bookmark: ShortBookmark): Long {
		val _result = Callable<Long> {
			database.beginTransaction()
			try {
				// insertAndReturnId yields the SQLite row id of the new bookmark. That id only
				// reaches the caller if the commit succeeds.
				val _result = insertAdapter.insertAndReturnId(bookmark)
				database.setTransactionSuccessful()
				_result
			} finally {
				database.endTransaction()
			}
		}
		return CoroutinesRoom.execute(database, true, _result)
	}

	public override suspend fun deleteByProgram(programId: String) {
		val _result = Callable<Unit> {
			val _stmt = __preparedStmtOfDeleteShortsBookmarksByProgramStatement.acquire()
			val _argIndex = 1
			_stmt.bindString(_argIndex, programId)
			try {
				database.beginTransaction()
				try {
					_stmt.executeUpdateDelete()
					database.setTransactionSuccessful()
				} finally {
					database.endTransaction()
				}
			} finally {
				// The statement is released after the transaction ends, whether the delete
				// succeeded or threw.
				__preparedStmtOfDeleteShortsBookmarksByProgramStatement.release(_stmt)
			}
		}
		return CoroutinesRoom.execute(database, true, _result)
	}

	public override suspend fun clearAll() {
		CoroutinesRoom.execute(database, true, ClearShortsCallable(this))
	}

	public override suspend fun insertAll(bookmarks: List<ShortBookmark>) {
		CoroutinesRoom.execute(database, true, InsertAllShortsCallable(this,bookmarks))
	}

	public override suspend fun countByProgram(programId: String): Int {
		val _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SHORTS_BOOKMARKS WHERE PROGRAM_ID = ?", 1)
		var _argIndex = 1
		_sql.bindString(_argIndex, programId)
		val _cancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(database, false, _cancellationSignal,
			Callable<Int> {
				// COUNT(*) always yields one row, even when nothing matches. A program with no
				// bookmarks therefore returns 0 from getInt rather than taking the else branch.
				val _cursor = androidx.room.util.query(database, _sql, false, null)
				try {
					if (_cursor.moveToFirst()) {
						val _result = _cursor.getInt(0)
						_result
					} else {
						var _result = 0
						_result
					}
				} finally {
					_cursor.close()
					// The query object goes back to Room's pool here and must not be touched
					// afterwards. That is why every call acquires a fresh one.
					_sql.release()
				}
			}
		)
	}

	public override fun observeCount(): Flow<Int> {
		val _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SHORTS_BOOKMARKS", 0)
		// The flow emits the current total once, then again after every write to SHORTS_BOOKMARKS,
		// including each step of a sync.
		return CoroutinesRoom.createFlow(database, false, arrayOf("SHORTS_BOOKMARKS"), ScalarIntQueryCallable(this, _sql)) as Flow<Int>
	}

	public override suspend fun syncFromRemote(list: ArrayList<ShortBookmark>) {
		// Wrapped this way, if insertAll throws, the clearAll from the same call is rolled back
		// and the old bookmarks remain. The inner execute calls join this transaction instead of
		// opening their own.
		return database.withTransaction { super.syncFromRemote(list) }
	}

	override suspend fun getProgramIds(): List<String> {
		val _sql = RoomSQLiteQuery.acquire("SELECT PROGRAM_ID FROM SHORTS_BOOKMARKS", 0)
		val _cancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(database, false, _cancellationSignal,
			Callable<List<String>> {
				val _cursor = androidx.room.util.query(database, _sql, false, null)
				try {
					// The list is sized to the cursor's row count up front. For example, five
					// stored bookmarks give a list of five program ids in cursor order.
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

	override fun observeByProgram(programId: String): Flow<ShortBookmark?> {
		// Selects whole rows, not just PROGRAM_ID. FindShortsBookmarkCallable turns the result
		// into at most one nullable bookmark per emission.
		val _sql = RoomSQLiteQuery.acquire("SELECT * FROM SHORTS_BOOKMARKS WHERE PROGRAM_ID = ?", 1)
		var _argIndex = 1
		_sql.bindString(_argIndex, programId)
		return CoroutinesRoom.createFlow(database, false, arrayOf("SHORTS_BOOKMARKS"), FindShortsBookmarkCallable(this,  _sql)) as Flow<ShortBookmark?>
	}
}
