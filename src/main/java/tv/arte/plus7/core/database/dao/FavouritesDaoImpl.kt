package tv.arte.plus7.core.database.dao

import android.os.CancellationSignal
import androidx.room.b_2
import androidx.room.q_2
import androidx.room.t_2
import app.db.query.DeleteFavouriteRequest
import app.db.query.Favourite
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.s_2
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
    public override suspend fun deleteAllCount(): Int = b_2.c(__db, Callable<Int> {
        val _cmd: SharedStatement = __preparedStmtOfDeleteAllCount
        val _stmt = _cmd.a()
        try {
            __db.c()
            try {
                val _result: Int = _stmt.D()
                __db.q()
                return@Callable _result
            } finally {
                __db.k()
            }
        } finally {
            _cmd.c(_stmt)
        }
    })

    public override suspend fun getProgramIds(languageId: Int): List<String> {
        val _sql: String = "SELECT PROGRAM_ID FROM FAVOURITES WHERE LANGUAGE_ID = ?"
        val _statement = q_2.f(1, _sql)
        // The Int language id is bound as a Long.
        _statement.k0(1, languageId.toLong())
        // A fresh CancellationSignal is made on each call, so one call's signal never affects
        // another.
        val signal = CancellationSignal()
        return b_2.b(__db, signal, ProgramIdsCallable(this, _statement))
    }

    public override fun observeProgramIds(languageId: Int): t_2<List<String>> {
        val _sql: String = "SELECT PROGRAM_ID FROM FAVOURITES WHERE LANGUAGE_ID = ?"
        val _statement = q_2.f(1, _sql)
        _statement.k0(1, languageId.toLong())
        // This uses __db.e.b with the FAVOURITES table, not b_2.a like the other observers, and
        // returns t_2 rather than s_2.
        return __db.e.b(arrayOf<String>("FAVOURITES"), false, ObservedProgramIdsCallable(this, _statement))
    }

    public override fun observeCountByLanguage(languageId: Int): s_2<Int?> {
        val _sql: String = "SELECT COUNT(*) FROM FAVOURITES WHERE LANGUAGE_ID = ?"
        val _statement = q_2.f(1, _sql)
        _statement.k0(1, languageId.toLong())
        return b_2.a(__db, arrayOf<String>("FAVOURITES"), FavouriteCountCallable(this, _statement))
    }

    public override fun observeIsFavourite(languageId: Int, programId: String): s_2<Int?> {
        val _sql: String = "SELECT COUNT(*) FROM FAVOURITES WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?"
        // Two placeholders: programId binds to index 1 and languageId to index 2, so the bind
        // order must follow the SQL.
        val _statement = q_2.f(2, _sql)
        _statement.y(1, programId)
        _statement.k0(2, languageId.toLong())
        return b_2.a(__db, arrayOf<String>("FAVOURITES"), FavouriteProgramCountCallable(this, _statement))
    }

    public override suspend fun addFavourite(favourite: Favourite): Int =
        b_2.c(__db, AddFavouriteCallable(this, favourite))

    public override suspend fun addEntry(request: DeleteFavouriteRequest): Int = b_2.c(__db, Callable<Int> {
        __db.c()
        try {
            // The Int from e() is returned only after q() ran; if e() throws, k() still runs and
            // nothing is returned.
            val _result: Int = __updateAdapterOfDeleteFavouriteRequest_1.e(request)
            __db.q()
            return@Callable _result
        } finally {
            __db.k()
        }
    })
}
