/*
 * Runs a Room query for the last-viewed DAO and returns the integer in the first column of the
 * first row.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class LastViewedCountCallable implements Callable {
    public final LastViewedDaoImpl db;
    public final RoomSQLiteQuery query;

    public LastViewedCountCallable(LastViewedDaoImpl db, RoomSQLiteQuery query) {
        this.db = db;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(db.database, query, false);

        try {
            // An empty result gives 0 rather than null, so a caller counting rows always receives
            // a number.
            return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Releasing in finalize keeps the query available across repeated call() invocations until
     * this object is collected.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
