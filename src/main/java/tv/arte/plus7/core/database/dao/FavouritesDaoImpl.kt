/*
 * Backs the favourites DAO with Room on ArteDatabase_Impl. Each read binds the language id, and
 * the program id where used, into a pooled RoomSQLiteQuery. It then hands that query to a callable
 * that CoroutinesRoom runs either once or again on each change of the FAVOURITES table. Each write
 * runs through CoroutinesRoom.execute with the transaction flag set and wraps its own begin,
 * mark-successful and end calls. A throw before setTransactionSuccessful therefore rolls the
 * change back.
 */
package tv.arte.plus7.core.database.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.lifecycle.LiveData
import app.db.query.DeleteFavourite
import app.db.query.Favourite
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import androidx.room.SharedSQLiteStatement
import tv.arte.plus7.core.database.ArteDatabase_Impl

@Suppress("UNCHECKED_CAST")
internal class FavouritesDaoImpl(
    @JvmField val database: ArteDatabase_Impl,
) : FavouritesDao {
    @JvmField val insertionAdapter = FavouriteInsertAdapter(database)

    init {
        // Created without being kept
        FavouriteDeleteAdapter(database)
    }

    val __updateAdapterOfDeleteFavouriteRequest_1 = FavouriteDeleteByKeyAdapter(database)

    init {
        // Created without being kept
        FavouriteUpdateAdapter(database)
    }

    /**
     * Reused across calls through acquire and release, which deleteAllCount pairs in a finally
     * block.
     */
    val __preparedStmtOfDeleteAllCount = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String = "DELETE FROM FAVOURITES"
    }

    /**
     * Returns the row count from executeUpdateDelete, e.g. 3 when three favourites existed. The
     * statement is released in the outer finally, so it goes back even when the transaction
     * throws, and the delete commits only if setTransactionSuccessful was reached.
     */
    public override suspend fun deleteAllCount(): Int = CoroutinesRoom.execute(database, true, Callable<Int> {
        val _cmd: SharedSQLiteStatement = __preparedStmtOfDeleteAllCount
        val _stmt = _cmd.acquire()
        try {
            database.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                database.setTransactionSuccessful()
                return@Callable _result
            } finally {
                database.endTransaction()
            }
        } finally {
            _cmd.release(_stmt)
        }
    })

    /**
     * Binds languageId as a long at index 1; the CancellationSignal lets the running query be
     * cancelled together with the calling coroutine.
     */
    public override suspend fun getProgramIds(languageId: Int): List<String> {
        val _sql: String = "SELECT PROGRAM_ID FROM FAVOURITES WHERE LANGUAGE_ID = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, languageId.toLong())
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(database, false, signal, ProgramIdListQueryCallable(this, _statement)) as List<String>
    }

    public override fun observeProgramIds(languageId: Int): LiveData<List<String>> {
        val _sql: String = "SELECT PROGRAM_ID FROM FAVOURITES WHERE LANGUAGE_ID = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, languageId.toLong())
        // This uses invalidationTracker.createLiveData with the FAVOURITES table, not CoroutinesRoom.createFlow like the other observers, and
        // returns LiveData rather than Flow.
        // The query runs again on each change of the table: its callable keeps the statement until collected.
        return database.invalidationTracker.createLiveData(arrayOf<String>("FAVOURITES"), false, ProgramIdsCallable(this, _statement)) as LiveData<List<String>>
    }

    /**
     * The Flow emits again after each change to FAVOURITES, and its callable reuses the bound
     * statement for every rerun.
     */
    public override fun observeCountByLanguage(languageId: Int): Flow<Int?> {
        val _sql: String = "SELECT COUNT(*) FROM FAVOURITES WHERE LANGUAGE_ID = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, languageId.toLong())
        return CoroutinesRoom.createFlow(database, false, arrayOf<String>("FAVOURITES"), DownloadCountQueryCallable(this, _statement)) as Flow<Int?>
    }

    /**
     * Parameters are bound in placeholder order, program id at 1 and language at 2; a count of 0
     * means no matching row.
     */
    public override fun observeIsFavourite(languageId: Int, programId: String): Flow<Int?> {
        val _sql: String = "SELECT COUNT(*) FROM FAVOURITES WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        _statement.bindString(1, programId)
        _statement.bindLong(2, languageId.toLong())
        return CoroutinesRoom.createFlow(database, false, arrayOf<String>("FAVOURITES"), FirstIntCallable(this, _statement)) as Flow<Int?>
    }

    /**
     * Runs as a write transaction, and the callable's result is cast to Long.
     */
    public override suspend fun insert(favourite: Favourite): Long =
        CoroutinesRoom.execute(database, true, FavouriteInsertCallable(this, favourite)) as Long

    /**
     * Returns the Int from FavouriteDeleteByKeyAdapter.handle, committed only when handle returns
     * without throwing.
     */
    public override suspend fun addEntry(request: DeleteFavourite): Int = CoroutinesRoom.execute(database, true, Callable<Int> {
        database.beginTransaction()
        try {
            val _result: Int = __updateAdapterOfDeleteFavouriteRequest_1.handle(request)
            database.setTransactionSuccessful()
            return@Callable _result
        } finally {
            database.endTransaction()
        }
    })
}
