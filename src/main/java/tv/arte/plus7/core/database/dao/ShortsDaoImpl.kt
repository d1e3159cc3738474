/*
 * Backs the shorts DAO with Room on ArteDatabase_Impl. Every write goes through
 * CoroutinesRoom.execute as a write transaction, and observeByLanguage returns a Flow that
 * requeries whenever the SHORTS table changes. Upsert tries an insert first and falls back to the
 * update adapter only for a uniqueness conflict, all inside one transaction. deleteAll reuses the
 * clearStatement shared statement and releases it after the transaction ends.
 */
package tv.arte.plus7.core.database.dao

import android.database.sqlite.SQLiteConstraintException
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomSQLiteQuery
import app.db.query.Shorts
import java.util.concurrent.Callable
import tv.arte.plus7.core.database.ArteDatabase_Impl

@Suppress("UNCHECKED_CAST")
internal class ShortsDaoImpl(
    @JvmField val database: ArteDatabase_Impl
) : ShortsDao {

    @JvmField val insertionAdapter = DownloadsAndShortsSharedStatement(database, 1)

    @JvmField val clearStatement = DeleteAllShortsStatement(database)

    val insertAdapter = DownloadAndShortInsertAdapter(database, 1)

    val updateAdapter = UpdateShortsAdapter(database)

    /**
     * Pairs insertAdapter and updateAdapter as one upsertion adapter; the casts rely on both
     * adapters handling Shorts.
     */
    @Suppress("UNCHECKED_CAST")
    val upsertAdapter = EntityUpsertionAdapter<Shorts>(
        insertAdapter as EntityInsertionAdapter<Shorts>,
        updateAdapter as EntityDeletionOrUpdateAdapter<Shorts>
    )

    override suspend fun deleteAll(): Unit = CoroutinesRoom.execute(database, true, object : Callable<Unit> {
        override fun call(): Unit {
            val _stmt = clearStatement.acquire()
            try {
                database.beginTransaction()
                try {
                    _stmt.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                clearStatement.release(_stmt)
            }
        }
    })

    /**
     * Insert and any fallback update share one transaction; if the catch rethrows, endTransaction
     * runs without setTransactionSuccessful, so the insert attempt is rolled back.
     */
    override suspend fun upsert(entity: Shorts): Unit = CoroutinesRoom.execute(database, true, object : Callable<Unit> {
        override fun call(): Unit {
            database.beginTransaction()
            try {
                try {
                    insertAdapter.insert(entity)
                } catch (e: SQLiteConstraintException) {
                    // A null message rethrows at once. Example: a message containing "UNIQUE
                    // constraint failed" matches "unique" ignoring case, so the row is updated
                    // instead. A message with none of the three markers is rethrown.
                    val message = e.message ?: throw e
                    // Only a unique constraint conflict falls back to an update
                    if (!message.contains("unique", ignoreCase = true) && !message.contains("2067") &&
                        !message.contains("1555")
                    ) {
                        throw e
                    }
                    updateAdapter.handle(entity)
                }
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }
    })

    override suspend fun deleteByLanguage(language: String) {
        CoroutinesRoom.execute(database, true, DaoTaskCallable(1, this, language))
    }

    /**
     * Binds language to the single placeholder, and the Flow reruns the query for each change to
     * SHORTS.
     */
    override fun observeByLanguage(language: String): kotlinx.coroutines.flow.Flow<List<Shorts>> {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM SHORTS WHERE language = ?", 1)
        var _argIndex = 1
        _statement.bindString(_argIndex, language)
        return CoroutinesRoom.createFlow(database, false, arrayOf("SHORTS"), ProgramLanguageQueryCallable(this, _statement)) as kotlinx.coroutines.flow.Flow<List<Shorts>>
    }
}
