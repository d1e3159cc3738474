package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.search.f_2;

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
        final f_2 _stmtClear;
        // The shared statement is obtained outside the try, so a failure there skips both finally
        // blocks.
        _stmtClear = _stmt.a();
        // The inner finally always runs before the outer one, even when execution throws.
        try {
            __db.c();
            try {
                _stmtClear.D();
                __db.q();
                _result = Unit.INSTANCE;
            } finally {
                __db.k();
            }
        } finally {
            _stmt.c(_stmtClear);
        }

        return _result;
    }
}
