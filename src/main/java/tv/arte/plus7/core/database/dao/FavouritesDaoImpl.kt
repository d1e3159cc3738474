package tv.arte.plus7.core.database.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.lifecycle.LiveData
import app.db.query.DeleteFavouriteRequest
import app.db.query.Favourite
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import sql.SharedStatement
import tv.arte.plus7.core.database.ArteDatabase_Impl

internal class FavouritesDaoImpl(
    val __db: ArteDatabase_Impl,
) : FavouritesDao {
    val __insertAdapterOfFavourite = FavouriteInsertAdapter(__db)

    init {
        // Created without being kept
        FavouriteDeleteAdapter(__db)
    }

    val __updateAdapterOfDeleteFavouriteRequest_1 = FavouriteDeleteByKeyAdapter(__db)

    init {
        // Created without being kept
        FavouriteUpdateAdapter(__db)
    }

    val __preparedStmtOfDeleteAllCount = SharedStatement(__db, 1)

    /**
     * The statement is handed back in the outer finally even when D() throws; the row count is
     * returned only after q() ran.
     */
    public override suspend fun deleteAllCount(): Int = CoroutinesRoom.execute(__db, true, Callable<Int> {
        val _cmd: SharedStatement = __preparedStmtOfDeleteAllCount
        val _stmt = _cmd.acquire()
        try {
            __db.beginTransaction()
            try {
                val _result: Int = _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
                return@Callable _result
            } finally {
                __db.endTransaction()
            }
        } finally {
            _cmd.release(_stmt)
        }
    })

    public override suspend fun getProgramIds(languageId: Int): List<String> {
        val _sql: String = "SELECT PROGRAM_ID FROM FAVOURITES WHERE LANGUAGE_ID = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        // The Int language id is bound as a Long.
        _statement.bindLong(1, languageId.toLong())
        // A fresh CancellationSignal is made on each call, so one call's signal never affects
        // another.
        val signal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, signal, ProgramIdsCallable(this, _statement))
    }

    public override fun observeProgramIds(languageId: Int): LiveData<List<String>> {
        val _sql: String = "SELECT PROGRAM_ID FROM FAVOURITES WHERE LANGUAGE_ID = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, languageId.toLong())
        // This uses __db.invalidationTracker.createLiveData with the FAVOURITES table, not CoroutinesRoom.createFlow like the other observers, and
        // returns LiveData rather than Flow.
        return __db.invalidationTracker.createLiveData(arrayOf<String>("FAVOURITES"), false, ObservedProgramIdsCallable(this, _statement))
    }

    public override fun observeCountByLanguage(languageId: Int): Flow<Int?> {
        val _sql: String = "SELECT COUNT(*) FROM FAVOURITES WHERE LANGUAGE_ID = ?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        _statement.bindLong(1, languageId.toLong())
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("FAVOURITES"), FavouriteCountCallable(this, _statement))
    }

    public override fun observeIsFavourite(languageId: Int, programId: String): Flow<Int?> {
        val _sql: String = "SELECT COUNT(*) FROM FAVOURITES WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?"
        // Two placeholders: programId binds to index 1 and languageId to index 2, so the bind
        // order must follow the SQL.
        val _statement = RoomSQLiteQuery.acquire(_sql, 2)
        _statement.bindString(1, programId)
        _statement.bindLong(2, languageId.toLong())
        return CoroutinesRoom.createFlow(__db, false, arrayOf<String>("FAVOURITES"), FavouriteProgramCountCallable(this, _statement))
    }

    public override suspend fun addFavourite(favourite: Favourite): Int =
        CoroutinesRoom.execute(__db, true, AddFavouriteCallable(this, favourite))

    public override suspend fun addEntry(request: DeleteFavouriteRequest): Int = CoroutinesRoom.execute(__db, true, Callable<Int> {
        __db.beginTransaction()
        try {
            // The Int from e() is returned only after q() ran; if e() throws, k() still runs and
            // nothing is returned.
            val _result: Int = __updateAdapterOfDeleteFavouriteRequest_1.handle(request)
            __db.setTransactionSuccessful()
            return@Callable _result
        } finally {
            __db.endTransaction()
        }
    })
}
