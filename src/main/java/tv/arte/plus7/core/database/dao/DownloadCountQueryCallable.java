/*
 * Runs a one-column count query against the DAO's database and returns the first row's integer, or
 * 0 when no row comes back. The query is released only in finalize, not at the end of call, so the
 * same instance can be called repeatedly.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class DownloadCountQueryCallable implements Callable<Integer> {
    public final RoomSQLiteQuery query;
    public final FavouritesDaoImpl dao;

    public DownloadCountQueryCallable(FavouritesDaoImpl downloadCountDao, RoomSQLiteQuery query) {
        this.dao = downloadCountDao;
        this.query = query;
    }

    @Override
    public final Integer call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            int _result;
            // Only column 0 of the first row is read; any extra rows or columns are ignored.
            if (cursor.moveToFirst()) {
                _result = cursor.getInt(0);
            } else {
                _result = 0;
            }
            Integer count = Integer.valueOf(_result);
            return count;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
