/*
 * Room DAO for SST_REQUEST that wraps each operation in a Callable and hands it to CoroutinesRoom,
 * running reads outside a transaction with a cancellation signal and running writes with the
 * transaction flag set. The adapters and statements are built once in the constructor against the
 * same database and shared by every call. The count query feeds a Flow that Room re-runs whenever
 * the table changes.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import app.db.query.SSTRequestMetaInformation;
import app.db.query.SSTRequestDb;
import tv.arte.plus7.core.database.ArteDatabase_Impl;

public final class SstRequestDaoImpl implements SstRequestDao {
    public final ArteDatabase_Impl database;
    /**
     * Used by insert through InsertDownloadCallable, which reaches this field through the DAO
     * reference.
     */
    public final SstRequestInsertAdapter insertAdapter;
    public final SstRequestDeleteAdapter deleteAdapter;
    /**
     * Compiled delete-by-id statement, acquired and released around each deleteById call.
     */
    public final DeleteSstRequestStatement deleteByIdStatement;

    public SstRequestDaoImpl(ArteDatabase_Impl database) {
        this.database = database;
        this.insertAdapter = new SstRequestInsertAdapter(database);
        this.deleteAdapter = new SstRequestDeleteAdapter(database);
        new SstRequestUpdateAdapter(database);
        new SstRequestDeleteAllStatement(database);
        this.deleteByIdStatement = new DeleteSstRequestStatement(database);
    }

    @Override
    public final Object getById(int id, Continuation<? super SSTRequestDb> continuation) {
        // The query is taken from Room's pool with room for exactly one argument, the id bound
        // just below.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SST_REQUEST WHERE id = ?", 1);
        query.bindLong(1, id);
        // The signal lets CoroutinesRoom cancel the running query if the calling coroutine is
        // cancelled.
        CancellationSignal cancellationSignal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ArteDatabase_Impl database = SstRequestDaoImpl.this.database;
                RoomSQLiteQuery statement = query;
                Cursor cursor = DBUtil.query(database, statement, false);
                SSTRequestDb request;
                try {
                    // Columns are found by name because SELECT * does not fix their order; a
                    // missing column throws instead of reading the wrong data.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int createdTimestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "CREATED_TIMESTAMP");
                    int requestDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "REQUEST_DATA");
                    if (cursor.moveToFirst()) {
                        int requestId = cursor.getInt(idIndex);
                        long timestamp = cursor.getLong(createdTimestampIndex);
                        String requestData = cursor.getString(requestDataIndex);
                        // The constructor takes the request data before the timestamp, unlike the
                        // column order of the table.
                        request = new SSTRequestDb(requestId, requestData, timestamp);
                    } else {
                        request = null;
                    }
                } finally {
                    cursor.close();
                    // The pooled query is released after this single run, since each getById call
                    // acquires a fresh one.
                    statement.release();
                }
                return request;
            }
        };
        // The false flag means the read runs without wrapping it in a transaction.
        return CoroutinesRoom.Companion.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object deleteById(int id, Continuation<? super Integer> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                SstRequestDaoImpl dao = SstRequestDaoImpl.this;
                SharedSQLiteStatement sharedStatement = dao.deleteByIdStatement;
                RoomDatabase database = dao.database;
                // The shared statement is acquired for this call and the id is bound to its only
                // placeholder.
                SupportSQLiteStatement statement = sharedStatement.acquire();
                statement.bindLong(1, id);
                Integer result;
                try {
                    database.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of deleted rows: 1 for an
                        // existing id and 0 otherwise.
                        result = statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // The release sits in the outer finally, so the statement is handed back even
                    // when the transaction throws.
                    sharedStatement.release(statement);
                }
                return result;
            }
        };
        // The true flag marks this as a write so CoroutinesRoom runs it in a transaction context;
        // no cancellation signal is passed here.
        return CoroutinesRoom.Companion.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object delete(SSTRequestDb entity, Continuation continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                SstRequestDaoImpl dao = SstRequestDaoImpl.this;
                RoomDatabase database = dao.database;
                database.beginTransaction();
                try {
                    // The delete adapter binds only the entity's id, so the other fields of the
                    // entity do not affect which row goes.
                    dao.deleteAdapter.handle(entity);
                    database.setTransactionSuccessful();
                    // Kotlin Unit is returned because the suspend function on the Kotlin side has
                    // no result value.
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };
        return CoroutinesRoom.Companion.execute(this.database, true, callable, continuation);
    }

    @Override
    public final Object getIdsAndCreatedTimestamps(Continuation<? super List<SSTRequestMetaInformation>> continuation) {
        // The query takes no arguments and reads only the id and the creation time, skipping the
        // stored request data.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT id, CREATED_TIMESTAMP FROM SST_REQUEST", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                ArteDatabase_Impl database = SstRequestDaoImpl.this.database;
                RoomSQLiteQuery statement = query;
                Cursor cursor = DBUtil.query(database, statement, false);
                ArrayList result;
                try {
                    result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Columns are read by position, matching the SELECT order of id then
                        // CREATED_TIMESTAMP.
                        int id = cursor.getInt(0);
                        long createdTimestamp = cursor.getLong(1);
                        result.add(new SSTRequestMetaInformation(id, createdTimestamp));
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // With no rows this is an empty list, not null.
                return result;
            }
        };
        return CoroutinesRoom.Companion.execute(this.database, false, cancellationSignal, callable, continuation);
    }

    @Override
    public final Object insert(SSTRequestDb entity, Continuation<? super Long> continuation) {
        // Insertion is delegated to InsertDownloadCallable with this DAO and the entity, run with
        // the transaction flag set.
        InsertDownloadCallable callable = new InsertDownloadCallable(this, entity);
        return CoroutinesRoom.Companion.execute(database, true, callable, continuation);
    }

    @Override
    public final Flow observeHasRequests() {
        // COUNT(*) > 0 gives 1 when the table has any row and 0 when it is empty.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) > 0 FROM SST_REQUEST", 0);
        // Room watches these tables and re-runs the query after each change to SST_REQUEST, so the
        // flow emits an updated value.
        String[] tableNames = {"SST_REQUEST"};
        SstRequestExistsCallable callable = new SstRequestExistsCallable(this, query);
        return CoroutinesRoom.Companion.createFlow(database, false, tableNames, callable);
    }
}
