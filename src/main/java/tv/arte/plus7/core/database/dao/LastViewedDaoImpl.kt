/*
 * Room-style implementation of the last-viewed DAO over ArteDatabase_Impl. Each write wraps its
 * work in a Callable that begins a transaction, marks it successful and ends it in a finally
 * block; CoroutinesRoom.execute runs that Callable with the in-transaction flag set. One-shot
 * reads bind their parameters into a pooled RoomSQLiteQuery and run it with a CancellationSignal.
 * Observers wrap the query in a Flow or LiveData that re-runs whenever LAST_VIEWED is invalidated.
 * Shared prepared statements are acquired per call and released in an outer finally, so they are
 * returned even when execution throws.
 */
package tv.arte.plus7.core.database.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.lifecycle.LiveData
import app.db.query.DeleteLastViewed
import app.db.query.LastViewed
import app.db.query.LastViewedQuerySeconds
import kotlinx.coroutines.flow.Flow
import tv.arte.plus7.core.database.ArteDatabase_Impl
import java.util.concurrent.Callable

/**
 * Implementation of [LastViewedDao] for the LAST_VIEWED table.
 */
@Suppress("UNCHECKED_CAST")
class LastViewedDaoImpl(
	__db: ArteDatabase_Impl,
) : LastViewedDao {
	@JvmField
	val database: ArteDatabase_Impl

	@JvmField
	val insertAdapter: LastViewedInsertAdapter

	/**
	 * Used only by upsert; whatever its handle call returns becomes upsert's Int result.
	 */
	val __upsertAdapterOfDeleteLastViewedRequest: LastViewedDeleteByProgramAdapter

	/**
	 * Shared statement behind deleteForLanguage. It is acquired and released once per call, never
	 * kept bound between calls.
	 */
	val __preparedStmtOfTrimLastViewed: LastViewedTrimStatement

	val __preparedStmtOfResetLastViewed: LastViewedDeleteAllStatement

	init {
		this.database = __db
		this.insertAdapter = LastViewedInsertAdapter(__db)
		LastViewedUpdateAdapter(__db)
		this.__upsertAdapterOfDeleteLastViewedRequest = LastViewedDeleteByProgramAdapter(__db)
		LastViewedDeleteAdapter(__db)
		this.__preparedStmtOfResetLastViewed = LastViewedDeleteAllStatement(__db)
		this.__preparedStmtOfTrimLastViewed = LastViewedTrimStatement(__db)
	}

	/**
	 * If handle throws, setTransactionSuccessful is skipped and endTransaction rolls back, so no
	 * partial write survives.
	 */
	public override suspend fun upsert(lv: DeleteLastViewed): Int {
		val _result = Callable<Int> {
			database.beginTransaction()
			try {
				val _result = __upsertAdapterOfDeleteLastViewedRequest.handle(lv)
				database.setTransactionSuccessful()
				_result
			} finally {
				database.endTransaction()
			}
		}
		// The true flag tells Room that the Callable writes, so it runs on the transaction
		// executor.
		return CoroutinesRoom.execute(database, true, _result)
	}

	public override suspend fun deleteForLanguage(languageId: Int) {
		val _result = Callable<Unit> {
			// Both statement parameters, 1 and 2, receive the same languageId. If only one were
			// bound, SQLite would treat the other as NULL.
			val _stmt = __preparedStmtOfTrimLastViewed.acquire()
			val _argIndex = 1
			_stmt.bindLong(_argIndex, languageId.toLong())
			val _argIndex_1 = 2
			_stmt.bindLong(_argIndex_1, languageId.toLong())
			try {
				database.beginTransaction()
				try {
					_stmt.executeUpdateDelete()
					database.setTransactionSuccessful()
				} finally {
					database.endTransaction()
				}
			} finally {
				// This sits outside the transaction's finally so the statement goes back to the
				// pool even if the update or the commit fails.
				__preparedStmtOfTrimLastViewed.release(_stmt)
			}
		}
		return CoroutinesRoom.execute(database, true, _result)
	}

	public override suspend fun deleteAll(): Int {
		val _result = Callable<Int> {
			val _stmt = __preparedStmtOfResetLastViewed.acquire()
			try {
				database.beginTransaction()
				try {
					// executeUpdateDelete reports how many rows were affected. On an empty table
					// deleteAll therefore returns 0.
					val _result = _stmt.executeUpdateDelete()
					database.setTransactionSuccessful()
					_result
				} finally {
					database.endTransaction()
				}
			} finally {
				__preparedStmtOfResetLastViewed.release(_stmt)
			}
		}
		return CoroutinesRoom.execute(database, true, _result)
	}

	public override fun observeByLanguage(languageId: Int): Flow<List<LastViewed>> {
		// The flow is not transactional (false) and re-queries whenever any write touches
		// LAST_VIEWED, not only rows of this language.
		val _sql = RoomSQLiteQuery.acquire("SELECT PROGRAM_ID, SECONDS FROM LAST_VIEWED WHERE LANGUAGE_ID = ?", 1)
		var _argIndex = 1
		_sql.bindLong(_argIndex, languageId.toLong())
		return CoroutinesRoom.createFlow(database, false, arrayOf("LAST_VIEWED"), LastViewedPairListCallable(this,  _sql)) as Flow<List<LastViewed>>
	}

	/**
	 * The actual insert happens inside LastViewedInsertCallable. Its untyped result is cast to the
	 * row id as Long.
	 */
	public override suspend fun insert(lv: LastViewed): Long {
		return CoroutinesRoom.execute(database, true, LastViewedInsertCallable(this,  lv)) as Long
	}

	public override suspend fun getSeconds(programId: String, languageId: Int): Int? {
		val _sql = RoomSQLiteQuery.acquire("SELECT SECONDS FROM LAST_VIEWED WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?", 2)
		var _argIndex = 1
		_sql.bindString(_argIndex, programId)
		_argIndex = 2
		_sql.bindLong(_argIndex, languageId.toLong())
		val _cancellationSignal = CancellationSignal()
		// The CancellationSignal lets coroutine cancellation abort the running query. The safe
		// call turns a null projection from the callable into a null seconds value.
		return (CoroutinesRoom.execute(database, false, _cancellationSignal, LastViewedSecondsCallable(this,  _sql)) as LastViewedQuerySeconds?)?.seconds
	}

	public override fun observeCount(languageId: Int): Flow<Int> {
		val _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM LAST_VIEWED WHERE LANGUAGE_ID = ?", 1)
		var _argIndex = 1
		_sql.bindLong(_argIndex, languageId.toLong())
		return CoroutinesRoom.createFlow(database, false, arrayOf("LAST_VIEWED"), LastViewedCountCallable(this,  _sql)) as Flow<Int>
	}

	/**
	 * The bind order follows the SQL, with programId at index 1 and languageId at index 2. This is
	 * the reverse of the method's parameter order.
	 */
	public override fun observeLastViewed(languageId: Int, programId: String): LiveData<LastViewed?> {
		val _sql = RoomSQLiteQuery.acquire("SELECT PROGRAM_ID, SECONDS FROM LAST_VIEWED WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?", 2)
		var _argIndex = 1
		_sql.bindString(_argIndex, programId)
		_argIndex = 2
		_sql.bindLong(_argIndex, languageId.toLong())
		return database.invalidationTracker.createLiveData(arrayOf("LAST_VIEWED"), false, LastViewedPairCallable(this,  _sql)) as LiveData<LastViewed?>
	}
}
