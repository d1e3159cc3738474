/*
 * Turns every row of a last-viewed query into a program id and seconds pair and returns them as a
 * list in cursor order.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.query.LastViewQueryProgramIdSeconds;

public final class LastViewedPairListCallable implements Callable {
    public final LastViewedDaoImpl db;
    public final RoomSQLiteQuery query;

    public LastViewedPairListCallable(LastViewedDaoImpl db, RoomSQLiteQuery query) {
        this.db = db;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(db.database, query, false);

        List result;
        try {
            // The list is sized from the row count up front; with no rows the result is an empty
            // list, not null.
            List list = new ArrayList(cursor.getCount());

            // moveToNext starts before the first row, so this loop visits each row once, reading
            // the program id from column 0 and the seconds from column 1.
            while (cursor.moveToNext()) {
                String programId = cursor.getString(0);
                int seconds = cursor.getInt(1);
                list.add(new LastViewQueryProgramIdSeconds(programId, seconds));
            }

            result = list;
        } finally {
            cursor.close();
        }

        return result;
    }

    /**
     * Release is deferred to finalize, so the same query can be executed on each call() until
     * collection.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
