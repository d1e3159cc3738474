package tv.arte.plus7.core.database.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.lifecycle.LiveData
import app.db.query.DeleteLastViewedRequest
import app.db.query.LastViewed
import kotlinx.coroutines.flow.Flow
import tv.arte.plus7.core.database.ArteDatabase_Impl
import java.util.concurrent.Callable

/**
 * Implementation of [LastViewedDao] for the LAST_VIEWED table.
 */
class LastViewedDaoImpl(
	__db: ArteDatabase_Impl,
) : LastViewedDao {
	val __db: ArteDatabase_Impl

	val __insertAdapterOfLastViewed: LastViewedInsertAdapter

	val __upsertAdapterOfDeleteLastViewedRequest: DeleteLastViewedRequestAdapter

	val __preparedStmtOfTrimLastViewed: TrimLastViewedStatement

	val __preparedStmtOfResetLastViewed: ResetLastViewedStatement

	init {
		this.__db = __db
		this.__insertAdapterOfLastViewed = LastViewedInsertAdapter(__db)
		LastViewedUpdateAdapter(__db)
		this.__upsertAdapterOfDeleteLastViewedRequest = DeleteLastViewedRequestAdapter(__db)
		DeleteLastViewedRequestUpdateAdapter(__db)
		this.__preparedStmtOfResetLastViewed = ResetLastViewedStatement(__db)
		this.__preparedStmtOfTrimLastViewed = TrimLastViewedStatement(__db)
	}

	public override suspend fun upsert(lv: DeleteLastViewedRequest): Int {
		val _result = Callable<Int> {
			__db.beginTransaction()
			try {
				val _result = __upsertAdapterOfDeleteLastViewedRequest.e(lv)
				__db.setTransactionSuccessful()
				_result
			} finally {
				// Runs whether the adapter call returns or throws, so the call made before the try
				// is always paired with this one.
				__db.endTransaction()
			}
		}
		return CoroutinesRoom.execute(__db, true, _result)
	}

	public override suspend fun deleteForLanguage(languageId: Int) {
		val _result = Callable<Unit> {
			// The trim statement takes [languageId] twice, first at index 1 and then at index 2.
			val _stmt = __preparedStmtOfTrimLastViewed.acquire()
			val _argIndex = 1
			_stmt.bindLong(_argIndex, languageId.toLong())
			val _argIndex_1 = 2
			_stmt.bindLong(_argIndex_1, languageId.toLong())
			try {
				__db.beginTransaction()
				try {
					_stmt.executeUpdateDelete()
					__db.setTransactionSuccessful()
				} finally {
					__db.endTransaction()
				}
			} finally {
				// The statement is handed back in the outer finally, so it is returned even when
				// execution or the inner steps throw.
				__preparedStmtOfTrimLastViewed.release(_stmt)
			}
		}
		return CoroutinesRoom.execute(__db, true, _result)
	}

	public override suspend fun deleteAll(): Int {
		val _result = Callable<Int> {
			val _stmt = __preparedStmtOfResetLastViewed.acquire()
			try {
				__db.beginTransaction()
				try {
					val _result = _stmt.executeUpdateDelete()
					__db.setTransactionSuccessful()
					_result
				} finally {
					__db.endTransaction()
				}
			} finally {
				// Same pairing as in deleteForLanguage: the reset statement is handed back even if
				// execution throws.
				__preparedStmtOfResetLastViewed.release(_stmt)
			}
		}
		return CoroutinesRoom.execute(__db, true, _result)
	}

	public override fun observeByLanguage(languageId: Int): Flow<List<LastViewed>> {
		val _sql = RoomSQLiteQuery.acquire("SELECT PROGRAM_ID, SECONDS FROM LAST_VIEWED WHERE LANGUAGE_ID = ?", 1)
		var _argIndex = 1
		_sql.bindLong(_argIndex, languageId.toLong())
		return CoroutinesRoom.createFlow(__db, false, arrayOf("LAST_VIEWED"), LastViewedPairListCallable(this,  _sql))
	}

	public override suspend fun insert(lv: LastViewed) {
		return CoroutinesRoom.execute(__db, true, LastViewedInsertCallable(this,  lv))
	}

	public override suspend fun getSeconds(programId: String, languageId: Int): Int? {
		// Two placeholders: PROGRAM_ID is bound as text at index 1, LANGUAGE_ID as a long at index
		// 2; binding order must follow the SQL.
		val _sql = RoomSQLiteQuery.acquire("SELECT SECONDS FROM LAST_VIEWED WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?", 2)
		var _argIndex = 1
		_sql.bindString(_argIndex, programId)
		_argIndex = 2
		_sql.bindLong(_argIndex, languageId.toLong())
		val _cancellationSignal = CancellationSignal()
		return CoroutinesRoom.execute(__db, false, _cancellationSignal, LastViewedSecondsCallable(this,  _sql))
	}

	public override fun observeCount(languageId: Int): Flow<Int> {
		val _sql = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM LAST_VIEWED WHERE LANGUAGE_ID = ?", 1)
		var _argIndex = 1
		_sql.bindLong(_argIndex, languageId.toLong())
		return CoroutinesRoom.createFlow(__db, false, arrayOf("LAST_VIEWED"), LastViewedCountCallable(this,  _sql))
	}

	public override fun observeLastViewed(languageId: Int, programId: String): LiveData<LastViewed?> {
		// Same binding order as getSeconds: programId at index 1, then languageId at index 2.
		val _sql = RoomSQLiteQuery.acquire("SELECT PROGRAM_ID, SECONDS FROM LAST_VIEWED WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?", 2)
		var _argIndex = 1
		_sql.bindString(_argIndex, programId)
		_argIndex = 2
		_sql.bindLong(_argIndex, languageId.toLong())
		return __db.invalidationTracker.createLiveData(arrayOf("LAST_VIEWED"), false, LastViewedEntryCallable(this,  _sql))
	}
}
