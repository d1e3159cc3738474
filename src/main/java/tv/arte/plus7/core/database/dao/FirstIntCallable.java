/*
 * Runs a Room query for the favourites DAO and returns the first column of the first row as an
 * Integer, or 0 when no row comes back.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class FirstIntCallable implements Callable {
    public final FavouritesDaoImpl db;
    public final RoomSQLiteQuery query;

    public FirstIntCallable(FavouritesDaoImpl db, RoomSQLiteQuery query) {
        this.db = db;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.db.database, query, false);

        try {
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * The query is released only when this callable is garbage-collected, not after call(), so the
     * same bound query can be run again on every invocation.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
