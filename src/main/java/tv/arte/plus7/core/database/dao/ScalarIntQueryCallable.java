/*
 * Runs a prepared query and returns the integer in the first column of its first row, or 0 when
 * the result is empty.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class ScalarIntQueryCallable implements Callable {
    public final ShortsBookmarksDaoImpl dao;

    public final RoomSQLiteQuery query;

    public ScalarIntQueryCallable(final ShortsBookmarksDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // The query is released only when this object is collected, which leaves it bound so call
        // can run again.
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        final Integer _result;
        Cursor _cursor;
        _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // An empty result gives 0, so a caller cannot tell no row apart from a row holding
                // 0.
                _result = 0;
            }
        } finally {
            _cursor.close();
        }

        return _result;
    }
}
