/*
 * Runs the clear statement held by a ShortsBookmarksDaoImpl inside a database transaction and
 * returns Unit.INSTANCE as the callable's result.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearShortsCallable implements Callable {
    public final ShortsBookmarksDaoImpl dao;

    public ClearShortsCallable(final ShortsBookmarksDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        final SharedSQLiteStatement _stmt;
        final Unit _result;
        RoomDatabase __db;
        _stmt = dao.clearStatement;
        __db = dao.database;
        final SupportSQLiteStatement _stmtClear;
        // The statement is acquired before the transaction opens and released in the outer
        // finally, so it returns to the shared pool even if begin, execute or end throws.
        _stmtClear = _stmt.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmtClear.executeUpdateDelete();
                // Marking success before endTransaction makes it commit; if executeUpdateDelete
                // throws, success is never marked and the delete is rolled back.
                __db.setTransactionSuccessful();
                _result = Unit.INSTANCE;
            } finally {
                __db.endTransaction();
            }
        } finally {
            _stmt.release(_stmtClear);
        }

        return _result;
    }
}
