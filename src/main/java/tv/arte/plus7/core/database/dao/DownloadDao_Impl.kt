/*
 * Implements DownloadDao over the DOWNLOADS table of ArteDatabase_Impl. Reads acquire a pooled
 * RoomSQLiteQuery, bind arguments by 1-based index and map cursor rows into query result types.
 * Writes run a kept update adapter, a shared compiled statement or a separate callable inside a
 * database transaction. Suspend methods hand their work to CoroutinesRoom.execute: reads with a
 * CancellationSignal, writes with the transaction flag set to true. observePage returns LiveData
 * that re-queries when DOWNLOADS changes, while observeRange reads directly on the calling thread;
 * every adapter and statement is built once in init and shared by all calls.
 */
package tv.arte.plus7.core.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.CoroutinesRoom
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement
import app.db.query.DownloadDeleteProgramIdLanguage
import app.db.query.DownloadDurationAvailability
import app.db.query.DownloadQueryEmacStatus
import app.db.query.DownloadQueryPlayerInfo
import app.db.query.DownloadQueryProgramId
import app.db.query.DownloadQueryProgramVersions
import app.db.query.DownloadQueryTotalSize
import app.db.query.DownloadUpdateEmacRootVersion
import app.db.query.DownloadUpdatePlaylistVersion
import app.db.query.DownloadUpdateStatus
import app.db.query.DownloadUpdateStatusAvailability
import app.db.query.DownloadUpdateStatusSizeDownAtAvailability
import app.db.query.DownloadUpdateVideoConfigAvailability
import app.db.query.DownloadUpdateVideoConfigAvailabilityUntil
import app.db.query.DownloadUpdateVideoConfigVersion
import app.db.query.LocalDownload
import tv.arte.plus7.core.database.ArteDatabase_Impl
import java.util.concurrent.Callable

class DownloadDao_Impl(
    db: ArteDatabase_Impl,
) : DownloadDao {
    /**
     * Database every method queries and opens transactions on; it is the same instance as database
     * below.
     */
    val db: ArteDatabase_Impl

    @JvmField
    val database: ArteDatabase_Impl = db

    @JvmField
    val insertAdapter: DownloadAndShortInsertAdapter

    /**
     * Run by countForEntry, which returns the Int that handle gives back for a
     * DownloadDeleteProgramIdLanguage request.
     */
    val deleteProgramAdapter: DeleteDownloadKeyAdapter

    @JvmField
    val statusInsertAdapter: DownloadStatusUpdateAdapter

    /**
     * Run by insertEntry inside a transaction, which discards the result of handle.
     */
    val statusDownloadedAtSizeAdapter: DownloadSizeUpdateAdapter

    @JvmField
    val versionAdapter: DownloadStatusUntilUpdateAdapter

    /**
     * Run by deleteByKey with a DownloadUpdateVideoConfigAvailability.
     */
    val videoConfigAvailabilityAdapter: VideoConfigUpdateAdapter

    /**
     * Run by deleteEntry with a DownloadUpdateVideoConfigAvailabilityUntil.
     */
    val videoConfigAvailabilityUntilAdapter: DownloadVideoConfigUpdateAdapter

    /**
     * Run by updateLanguage, which returns the count that handle gives back.
     */
    val emacRootVersionAdapter: DownloadEmacRootUpdateAdapter

    /**
     * Run by countEntries, which returns the count that handle gives back.
     */
    val videoConfigVersionAdapter: DownloadVideoConfigVersionUpdateAdapter

    /**
     * Run by countMatching, which returns the count that handle gives back.
     */
    val playlistVersionAdapter: DownloadVideoPlaylistUpdateAdapter

    /**
     * Compiled SQL reused across deleteAll calls. Each use must pair acquire with release, or the
     * cached statement stays locked and later callers compile a fresh one.
     */
    val deleteAllStatement: SharedSQLiteStatement

    /**
     * Compiled statement with four placeholders, bound by deleteBefore in the order timestamp,
     * emacRootVersion, videoConfigVersion, playlistVersion.
     */
    val updateVersionsStatement: DownloadsAndShortsSharedStatement

    init {
        this.db = db
        // Every adapter and statement below receives the same db, so their writes join whatever
        // transaction a callable has opened on it.
        this.insertAdapter = DownloadAndShortInsertAdapter(db, 0)
        // Some adapters are built without being kept
        DownloadAndShortInsertAdapter(db, 0)
        this.deleteProgramAdapter = DeleteDownloadKeyAdapter(db)
        DownloadUpdateAdapter(db)
        this.statusInsertAdapter = DownloadStatusUpdateAdapter(db)
        this.statusDownloadedAtSizeAdapter = DownloadSizeUpdateAdapter(db)
        this.versionAdapter = DownloadStatusUntilUpdateAdapter(db)
        DeleteDownloadEntityAdapter(db)
        this.videoConfigAvailabilityAdapter = VideoConfigUpdateAdapter(db)
        this.videoConfigAvailabilityUntilAdapter = DownloadVideoConfigUpdateAdapter(db)
        this.emacRootVersionAdapter = DownloadEmacRootUpdateAdapter(db)
        this.videoConfigVersionAdapter = DownloadVideoConfigVersionUpdateAdapter(db)
        this.playlistVersionAdapter = DownloadVideoPlaylistUpdateAdapter(db)
        // The anonymous subclass only supplies the SQL text. Acquire and release come from
        // SharedSQLiteStatement and are driven by deleteAll.
        this.deleteAllStatement = object : SharedSQLiteStatement(db) {
            override fun createQuery(): String = "DELETE FROM DOWNLOADS"
        }
        this.updateVersionsStatement = DownloadsAndShortsSharedStatement(db, 0)
    }

    override suspend fun updateLanguage(update: DownloadUpdateEmacRootVersion): Int {
        // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // update back. The same pattern is used by every adapter-based write here.
        val callable = Callable<Int> {
            val database: RoomDatabase = db
            database.beginTransaction()
            try {
                val count = emacRootVersionAdapter.handle(update)
                database.setTransactionSuccessful()
                count
            } finally {
                database.endTransaction()
            }
        }
        // Passing true makes CoroutinesRoom run the callable as a write, so it is not mixed with
        // reads on the query executor.
        return CoroutinesRoom.execute(db, true, callable)
    }

    override suspend fun updateOrder(update: DownloadUpdateStatusAvailability): Any? {
        // The work lives in UpdateStatusAvailabilityCallable. This method only hands it to CoroutinesRoom.execute,
        // as the inline writes do.
        val callable = DaoTaskCallable(0, this, update)
        return CoroutinesRoom.execute(db, true, callable)
    }

    /**
     * Suspend reads pass a fresh CancellationSignal to CoroutinesRoom.execute, while writes go through it
     * without one.
     */
    override suspend fun getEntry(programId: String, languageId: Int): Any? {
        // The second argument to acquire equals the number of ? placeholders in the SQL. Keep the two in
        // step when editing a query.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT PROGRAM_ID, PROGRAM_TITLE, PROGRAM_URL, STREAM_URL, DOWNLOAD_STATUS, AVAILABLE_UNTIL, DOWNLOADED_AT, VIDEO_DURATION, VIDEO_AVAILABILITY FROM DOWNLOADS WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?", 2)
        // Bind indices are 1-based and follow the order of ? in the SQL: programId goes to
        // PROGRAM_ID and languageId, widened to Long, goes to LANGUAGE_ID.
        query.bindString(1, programId)
        query.bindLong(2, languageId.toLong())
        val signal = CancellationSignal()
        val callable = FindDownloadDetailsCallable(this, query)
        // false marks this as a read, and the signal lets coroutine cancellation cancel the
        // running query.
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    /**
     * Same binding as getEntry, but selects only the status and timing columns, mapped by
     * FindDownloadStatsCallable.
     */
    override suspend fun getStatus(programId: String, languageId: Int): Any? {
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT DOWNLOAD_STATUS, DOWNLOADED_AT, VIDEO_DURATION, VIDEO_AVAILABILITY, AVAILABLE_UNTIL FROM DOWNLOADS WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?", 2)
        query.bindString(1, programId)
        query.bindLong(2, languageId.toLong())
        val signal = CancellationSignal()
        val callable = FindDownloadStatsCallable(this, query)
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    override suspend fun getPage(
        languageIds: String,
        emacRootVersion: Int,
        videoConfigVersion: Int,
        playlistVersion: Int,
    ): List<DownloadQueryProgramVersions> {
        // Four placeholders: the three version thresholds and then languageIds, which is bound as
        // a single string value into IN (?).
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT PROGRAM_ID, LANGUAGE_ID, DOWNLOAD_STATUS, DOWNLOADED_AT, VIDEO_DURATION, VIDEO_AVAILABILITY, AVAILABLE_UNTIL, EMAC_ROOT_VERSION, VIDEO_CONFIG_VERSION, VIDEO_PLAYLIST_VERSION FROM DOWNLOADS WHERE EMAC_ROOT_VERSION < ? OR VIDEO_CONFIG_VERSION < ? OR VIDEO_PLAYLIST_VERSION < ? AND LANGUAGE_ID IN (?)", 4)
        query.bindLong(1, emacRootVersion.toLong())
        query.bindLong(2, videoConfigVersion.toLong())
        query.bindLong(3, playlistVersion.toLong())
        query.bindString(4, languageIds)
        val signal = CancellationSignal()
        val callable = Callable<List<DownloadQueryProgramVersions>> {
            // false means the cursor is used directly rather than copied, and the null signal
            // means the query itself carries no cancellation hook.
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            try {
                // Pre-sizes the list to the row count, so adding rows never grows the backing
                // array.
                val list = ArrayList<DownloadQueryProgramVersions>(cursor.count)
                while (cursor.moveToNext()) {
                    // Reads by position, so these indices must match the SELECT column order: 0
                    // PROGRAM_ID through 9 VIDEO_PLAYLIST_VERSION.
                    val programId = cursor.getString(0)
                    val language = cursor.getInt(1)
                    val status = cursor.getInt(2)
                    val downloadedAt = cursor.getLong(3)
                    val duration = cursor.getInt(4)
                    val availability = cursor.getLong(5)
                    val availableUntil = cursor.getLong(6)
                    val emacVersion = cursor.getInt(7)
                    val configVersion = cursor.getInt(8)
                    val playlistVersionValue = cursor.getInt(9)
                    // Constructor order differs from column order: the three versions, from
                    // columns 7 to 9, come third to fifth, and status and timing follow them.
                    list.add(DownloadQueryProgramVersions(programId, language, emacVersion, configVersion,
                            playlistVersionValue, status, downloadedAt, duration, availability, availableUntil))
                }
                list
            } finally {
                // The cursor is closed before the query is released, because a released
                // RoomSQLiteQuery returns to a shared pool and may be reacquired by another call.
                cursor.close()
                query.release()
            }
        }
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    override fun observePage(
        languageId: Int,
        limit: Int,
        emacRootVersion: Int,
        videoConfigVersion: Int,
        playlistVersion: Int,
    ): androidx.lifecycle.LiveData<List<LocalDownload>> {
        // Rows must match the language and all three versions exactly. They come newest
        // DOWNLOAD_START_AT first, capped by limit, so limit 20 gives at most 20 rows.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM DOWNLOADS WHERE LANGUAGE_ID = ? AND EMAC_ROOT_VERSION = ? AND VIDEO_CONFIG_VERSION = ? AND VIDEO_PLAYLIST_VERSION = ? ORDER BY DOWNLOAD_START_AT DESC LIMIT ?", 5)
        query.bindLong(1, languageId.toLong())
        query.bindLong(2, emacRootVersion.toLong())
        query.bindLong(3, videoConfigVersion.toLong())
        query.bindLong(4, playlistVersion.toLong())
        query.bindLong(5, limit.toLong())
        val database: RoomDatabase = db
        val tableNames = arrayOf("DOWNLOADS")
        val callable = DownloadsQueryCallable(this, query)
        // The invalidation tracker re-runs the callable whenever DOWNLOADS is written, so
        // observers get a fresh list after each insert, update or delete.
        return database.invalidationTracker.createLiveData(tableNames, false, callable)
    }

    override suspend fun findByProgram(programId: String, languageId: Int): DownloadQueryEmacStatus? {
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT EMAC_ROOT, EMAC_ROOT_VERSION, DOWNLOAD_STATUS, DOWNLOADED_AT, VIDEO_DURATION, VIDEO_AVAILABILITY, AVAILABLE_UNTIL FROM DOWNLOADS WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?", 2)
        query.bindString(1, programId)
        query.bindLong(2, languageId.toLong())
        val signal = CancellationSignal()
        val callable = Callable<DownloadQueryEmacStatus?> {
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            try {
                // Only the first row is mapped, even if several match. With no match the method
                // returns null rather than throwing.
                if (cursor.moveToFirst()) {
                    val emacRoot = cursor.getString(0)
                    val emacRootVersion = cursor.getInt(1)
                    val status = cursor.getInt(2)
                    val downloadedAt = cursor.getLong(3)
                    val duration = cursor.getInt(4)
                    val availability = cursor.getLong(5)
                    // getLong and getInt on a NULL column give 0 on Android cursors, so a missing
                    // availability reads as 0, not null.
                    val availableUntil = cursor.getLong(6)
                    DownloadQueryEmacStatus(emacRoot, emacRootVersion, status, downloadedAt, duration, availability,
                            availableUntil)
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.release()
            }
        }
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    override suspend fun countByLanguage(languageId: Int): Int {
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM DOWNLOADS WHERE LANGUAGE_ID = ?", 1)
        query.bindLong(1, languageId.toLong())
        val signal = CancellationSignal()
        val callable = Callable<Int> {
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            try {
                // COUNT(*) always yields one row, so the 0 fallback applies only if the cursor is
                // empty. A language with no downloads gives 0 from the row itself.
                if (cursor.moveToFirst()) cursor.getInt(0) else 0
            } finally {
                cursor.close()
                query.release()
            }
        }
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    override suspend fun getRange(
        programId: String,
        languageId: Int,
        videoConfigVersion: Int,
        playlistVersion: Int,
    ): DownloadQueryPlayerInfo? {
        // The version parameters act only as filters. A row whose stored VIDEO_CONFIG_VERSION or
        // VIDEO_PLAYLIST_VERSION differs from the arguments gives null.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT DOWNLOAD_STATUS, VIDEO_CONFIG, VIDEO_PLAYLIST, AUDIO_LABEL, STREAM_URL, AVAILABLE_UNTIL FROM DOWNLOADS WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ? AND VIDEO_CONFIG_VERSION = ? AND VIDEO_PLAYLIST_VERSION = ?", 4)
        query.bindString(1, programId)
        query.bindLong(2, languageId.toLong())
        query.bindLong(3, videoConfigVersion.toLong())
        query.bindLong(4, playlistVersion.toLong())
        val signal = CancellationSignal()
        val callable = Callable<DownloadQueryPlayerInfo?> {
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            try {
                if (cursor.moveToFirst()) {
                    val status = cursor.getInt(0)
                    val videoConfig = cursor.getString(1)
                    val videoPlaylist = cursor.getString(2)
                    val audioLabel = cursor.getString(3)
                    val streamUrl = cursor.getString(4)
                    val availableUntil = cursor.getLong(5)
                    // Arguments are reordered: streamUrl, from column 4, goes second, ahead of
                    // audioLabel, videoConfig and videoPlaylist.
                    DownloadQueryPlayerInfo(status, streamUrl, audioLabel, videoConfig, videoPlaylist, availableUntil)
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.release()
            }
        }
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    override suspend fun getRangeByLanguage(
        languageId: Int,
        emacRootVersion: Int,
        videoConfigVersion: Int,
        playlistVersion: Int,
    ): DownloadQueryProgramId? {
        // LIMIT 1 with no ORDER BY returns one matching PROGRAM_ID, and which one SQLite picks
        // among several matches is not fixed.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT PROGRAM_ID FROM DOWNLOADS WHERE LANGUAGE_ID = ? AND EMAC_ROOT_VERSION = ? AND VIDEO_CONFIG_VERSION = ? AND VIDEO_PLAYLIST_VERSION = ? LIMIT 1", 4)
        query.bindLong(1, languageId.toLong())
        query.bindLong(2, emacRootVersion.toLong())
        query.bindLong(3, videoConfigVersion.toLong())
        query.bindLong(4, playlistVersion.toLong())
        val signal = CancellationSignal()
        val callable = Callable<DownloadQueryProgramId?> {
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            try {
                if (cursor.moveToFirst()) {
                    val programId = cursor.getString(0)
                    DownloadQueryProgramId(programId)
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.release()
            }
        }
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    override suspend fun getSummary(): DownloadQueryTotalSize? {
        // SUM over no rows returns a single row holding NULL. getLong reads that as 0, so an empty
        // table gives DownloadQueryTotalSize(0), not null.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT SUM(DOWNLOAD_SIZE) as totalSize FROM DOWNLOADS", 0)
        val signal = CancellationSignal()
        val callable = Callable<DownloadQueryTotalSize?> {
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            try {
                if (cursor.moveToFirst()) {
                    val totalSize = cursor.getLong(0)
                    DownloadQueryTotalSize(totalSize)
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.release()
            }
        }
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    override suspend fun deleteAll(): Int {
        val callable = Callable<Int> {
            val sharedStatement: SharedSQLiteStatement = deleteAllStatement
            val database: RoomDatabase = db
            // The statement is acquired before the transaction begins. The outer finally releases
            // it even when beginTransaction or the delete throws.
            val compiled: SupportSQLiteStatement = sharedStatement.acquire()
            try {
                database.beginTransaction()
                try {
                    // executeUpdateDelete returns the number of rows removed, for example 3 when
                    // three downloads were stored, and deleteAll returns that number.
                    val count = compiled.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    count
                } finally {
                    database.endTransaction()
                }
            } finally {
                sharedStatement.release(compiled)
            }
        }
        return CoroutinesRoom.execute(db, true, callable)
    }

    override suspend fun deleteEntry(update: DownloadUpdateVideoConfigAvailabilityUntil) {
        val callable = Callable<Unit> {
            val database: RoomDatabase = db
            database.beginTransaction()
            try {
                // Runs the adapter in a transaction and returns Unit, so whatever handle reports
                // is dropped.
                videoConfigAvailabilityUntilAdapter.handle(update)
                database.setTransactionSuccessful()
                Unit
            } finally {
                database.endTransaction()
            }
        }
        return CoroutinesRoom.execute(db, true, callable)
    }

    override suspend fun updateEntry(update: DownloadUpdateStatus): Any? {
        // All of the work is in InsertEntityCallable; this method only schedules it as a write.
        val callable = InsertEntityCallable(this, update)
        return CoroutinesRoom.execute(db, true, callable)
    }

    override suspend fun getByProgram(programId: String, languageId: Int): DownloadDurationAvailability? {
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT VIDEO_DURATION, VIDEO_AVAILABILITY FROM DOWNLOADS WHERE PROGRAM_ID = ? AND LANGUAGE_ID = ?", 2)
        query.bindString(1, programId)
        query.bindLong(2, languageId.toLong())
        val signal = CancellationSignal()
        val callable = Callable<DownloadDurationAvailability?> {
            val cursor: Cursor = androidx.room.util.query(db, query, false, null)
            try {
                if (cursor.moveToFirst()) {
                    val duration = cursor.getInt(0)
                    val availability = cursor.getLong(1)
                    DownloadDurationAvailability(duration, availability)
                } else {
                    null
                }
            } finally {
                cursor.close()
                query.release()
            }
        }
        return CoroutinesRoom.execute(db, false, signal, callable)
    }

    override suspend fun deleteBefore(
        timestamp: Long,
        emacRootVersion: Int,
        videoConfigVersion: Int,
        playlistVersion: Int,
    ) {
        val callable = Callable<Unit> {
            val sharedStatement: SharedSQLiteStatement = updateVersionsStatement
            val database: RoomDatabase = db
            val compiled: SupportSQLiteStatement = sharedStatement.acquire()
            // Values are bound before the transaction opens; if binding throws, the outer finally
            // still releases the statement.
            compiled.bindLong(1, timestamp)
            compiled.bindLong(2, emacRootVersion.toLong())
            compiled.bindLong(3, videoConfigVersion.toLong())
            compiled.bindLong(4, playlistVersion.toLong())
            try {
                database.beginTransaction()
                try {
                    // The affected-row count is ignored, so callers cannot tell how many rows
                    // matched.
                    compiled.executeUpdateDelete()
                    database.setTransactionSuccessful()
                    Unit
                } finally {
                    database.endTransaction()
                }
            } finally {
                sharedStatement.release(compiled)
            }
        }
        return CoroutinesRoom.execute(db, true, callable)
    }

    override suspend fun countEntries(update: DownloadUpdateVideoConfigVersion): Int {
        val callable = Callable<Int> {
            val database: RoomDatabase = db
            database.beginTransaction()
            try {
                // Despite its name, this method applies an update through the adapter and returns
                // the count that handle reports.
                val count = videoConfigVersionAdapter.handle(update)
                database.setTransactionSuccessful()
                count
            } finally {
                database.endTransaction()
            }
        }
        return CoroutinesRoom.execute(db, true, callable)
    }

    override suspend fun insert(download: LocalDownload): Long {
        val callable = InsertDownloadAndGetIdCallable(this, download)
        // CoroutinesRoom.execute is generic here, so its result is cast to the Long that insert
        // promises.
        return CoroutinesRoom.execute(db, true, callable) as Long
    }

    override suspend fun deleteByKey(update: DownloadUpdateVideoConfigAvailability) {
        val callable = Callable<Unit> {
            val database: RoomDatabase = db
            database.beginTransaction()
            try {
                videoConfigAvailabilityAdapter.handle(update)
                database.setTransactionSuccessful()
                Unit
            } finally {
                database.endTransaction()
            }
        }
        return CoroutinesRoom.execute(db, true, callable)
    }

    override suspend fun countMatching(update: DownloadUpdatePlaylistVersion): Int {
        val callable = Callable<Int> {
            val database: RoomDatabase = db
            database.beginTransaction()
            try {
                // Applies the playlist version update in a transaction and returns the count that
                // handle reports.
                val count = playlistVersionAdapter.handle(update)
                database.setTransactionSuccessful()
                count
            } finally {
                database.endTransaction()
            }
        }
        return CoroutinesRoom.execute(db, true, callable)
    }

    override suspend fun countForEntry(request: DownloadDeleteProgramIdLanguage): Int {
        val callable = Callable<Int> {
            val database: RoomDatabase = db
            database.beginTransaction()
            try {
                // Passes the request to the delete adapter and commits only if handle returns
                // without throwing.
                val count = deleteProgramAdapter.handle(request)
                database.setTransactionSuccessful()
                count
            } finally {
                database.endTransaction()
            }
        }
        return CoroutinesRoom.execute(db, true, callable)
    }

    override fun observeRange(
        languageId: Int,
        emacRootVersion: Int,
        videoConfigVersion: Int,
        playlistVersion: Int,
    ): ArrayList<LocalDownload> {
        // Same SQL as observePage, but this is a one-shot read with the limit fixed at 100 rather
        // than passed in.
        val query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM DOWNLOADS WHERE LANGUAGE_ID = ? AND EMAC_ROOT_VERSION = ? AND VIDEO_CONFIG_VERSION = ? AND VIDEO_PLAYLIST_VERSION = ? ORDER BY DOWNLOAD_START_AT DESC LIMIT ?", 5)
        query.bindLong(1, languageId.toLong())
        query.bindLong(2, emacRootVersion.toLong())
        query.bindLong(3, videoConfigVersion.toLong())
        query.bindLong(4, playlistVersion.toLong())
        query.bindLong(5, 100)
        val database: RoomDatabase = db
        // Room throws here if the calling thread is inside a suspending transaction, because this
        // blocking read would run outside it.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = androidx.room.util.query(database, query, false, null)
        try {
            // Columns are looked up by name because SELECT * gives no fixed order.
            // getColumnIndexOrThrow fails at once if the schema lacks any of them.
            val columnIndexOfProgramId = getColumnIndexOrThrow(cursor, "PROGRAM_ID")
            val columnIndexOfLanguageId = getColumnIndexOrThrow(cursor, "LANGUAGE_ID")
            val columnIndexOfProgramUrl = getColumnIndexOrThrow(cursor, "PROGRAM_URL")
            val columnIndexOfProgramTitle = getColumnIndexOrThrow(cursor, "PROGRAM_TITLE")
            val columnIndexOfStreamUrl = getColumnIndexOrThrow(cursor, "STREAM_URL")
            val columnIndexOfAudioLabel = getColumnIndexOrThrow(cursor, "AUDIO_LABEL")
            val columnIndexOfDuration = getColumnIndexOrThrow(cursor, "VIDEO_DURATION")
            val columnIndexOfEmacRoot = getColumnIndexOrThrow(cursor, "EMAC_ROOT")
            val columnIndexOfVideoConfig = getColumnIndexOrThrow(cursor, "VIDEO_CONFIG")
            val columnIndexOfVideoAvailability = getColumnIndexOrThrow(cursor, "VIDEO_AVAILABILITY")
            val columnIndexOfVideoPlaylist = getColumnIndexOrThrow(cursor, "VIDEO_PLAYLIST")
            val columnIndexOfStatus = getColumnIndexOrThrow(cursor, "DOWNLOAD_STATUS")
            val columnIndexOfDownloadedAt = getColumnIndexOrThrow(cursor, "DOWNLOADED_AT")
            val columnIndexOfDownloadStartAt = getColumnIndexOrThrow(cursor, "DOWNLOAD_START_AT")
            val columnIndexOfDownloadSize = getColumnIndexOrThrow(cursor, "DOWNLOAD_SIZE")
            val columnIndexOfAvailabilityInDays = getColumnIndexOrThrow(cursor, "AVAILABILITY_IN_DAYS")
            val columnIndexOfAvailableUntil = getColumnIndexOrThrow(cursor, "AVAILABLE_UNTIL")
            val columnIndexOfEmacRootVersion = getColumnIndexOrThrow(cursor, "EMAC_ROOT_VERSION")
            val columnIndexOfVideoConfigVersion = getColumnIndexOrThrow(cursor, "VIDEO_CONFIG_VERSION")
            val columnIndexOfVideoPlaylistVersion = getColumnIndexOrThrow(cursor, "VIDEO_PLAYLIST_VERSION")
            val columnIndexOfLastUpdated = getColumnIndexOrThrow(cursor, "LAST_UPDATED")
            val list = ArrayList<LocalDownload>(cursor.count)
            while (cursor.moveToNext()) {
                val programId = cursor.getString(columnIndexOfProgramId)
                val language = cursor.getInt(columnIndexOfLanguageId)
                val programUrl = cursor.getString(columnIndexOfProgramUrl)
                val programTitle = cursor.getString(columnIndexOfProgramTitle)
                val streamUrl = cursor.getString(columnIndexOfStreamUrl)
                val audioLabel = cursor.getString(columnIndexOfAudioLabel)
                val duration = cursor.getInt(columnIndexOfDuration)
                val emacRoot = cursor.getString(columnIndexOfEmacRoot)
                val videoConfig = cursor.getString(columnIndexOfVideoConfig)
                val videoAvailability = cursor.getLong(columnIndexOfVideoAvailability)
                val videoPlaylist = cursor.getString(columnIndexOfVideoPlaylist)
                val status = cursor.getInt(columnIndexOfStatus)
                val downloadedAt = cursor.getLong(columnIndexOfDownloadedAt)
                val downloadStartAt = cursor.getLong(columnIndexOfDownloadStartAt)
                val downloadSize = cursor.getLong(columnIndexOfDownloadSize)
                val availabilityInDays = cursor.getInt(columnIndexOfAvailabilityInDays)
                val availableUntil = cursor.getLong(columnIndexOfAvailableUntil)
                val emacVersion = cursor.getInt(columnIndexOfEmacRootVersion)
                val configVersion = cursor.getInt(columnIndexOfVideoConfigVersion)
                val playlistVersionValue = cursor.getInt(columnIndexOfVideoPlaylistVersion)
                // LAST_UPDATED is the only column checked for NULL. Every other numeric column
                // reads NULL as 0.
                val lastUpdated: Long? =
                    if (cursor.isNull(columnIndexOfLastUpdated)) null else cursor.getLong(columnIndexOfLastUpdated)
                list.add(LocalDownload(programId, language, programUrl, programTitle, streamUrl, audioLabel, duration,
                        emacRoot, videoConfig, videoAvailability, videoPlaylist, status, downloadedAt, downloadStartAt,
                        downloadSize, availabilityInDays, availableUntil, emacVersion, configVersion,
                        playlistVersionValue, lastUpdated))
            }
            return list
        } finally {
            cursor.close()
            query.release()
        }
    }

    override suspend fun insertEntry(update: DownloadUpdateStatusSizeDownAtAvailability) {
        val callable = Callable<Unit> {
            val database: RoomDatabase = db
            database.beginTransaction()
            try {
                // Writes status, size, downloaded-at and availability through one adapter call,
                // committed only if handle returns normally.
                statusDownloadedAtSizeAdapter.handle(update)
                database.setTransactionSuccessful()
                Unit
            } finally {
                database.endTransaction()
            }
        }
        return CoroutinesRoom.execute(db, true, callable)
    }
}
