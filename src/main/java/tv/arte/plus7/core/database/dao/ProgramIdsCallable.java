/*
 * Runs a query against the favourites DAO's database and returns its first-column strings as a
 * list, keeping the query pooled until the callable is collected.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Maps each row's first column to its program id string. No rows gives an empty list, never
 * null.
 */
public final class ProgramIdsCallable implements Callable {
    public final FavouritesDaoImpl db;
    public final RoomSQLiteQuery query;

    public ProgramIdsCallable(FavouritesDaoImpl db, RoomSQLiteQuery query) {
        this.db = db;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.db.database, query, false);

        List ids;
        try {
            // Pre-sizing from getCount avoids growing the list while copying rows.
            List list = new ArrayList(cursor.getCount());

            // Each row contributes exactly one entry, so duplicate ids in the result come only
            // from duplicate rows in the query.
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                list.add(id);
            }

            ids = list;
        } finally {
            cursor.close();
        }

        return ids;
    }

    /**
     * Release happens in finalize rather than after call(), so repeated runs can reuse the bound
     * query.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
