/*
 * Reads the first row of a last-viewed query as a program id and seconds pair, returning null when
 * the query finds no row.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import app.db.query.LastViewQueryProgramIdSeconds;

public final class LastViewedPairCallable implements Callable {
    public final LastViewedDaoImpl db;
    public final RoomSQLiteQuery query;

    public LastViewedPairCallable(LastViewedDaoImpl db, RoomSQLiteQuery query) {
        this.db = db;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(db.database, query, false);

        LastViewQueryProgramIdSeconds lastViewed;
        try {
            if (cursor.moveToFirst()) {
                // The columns are read by position, so the query must select the program id first
                // and the seconds second; reversed columns would give wrong values or fail.
                String programId = cursor.getString(0);
                int seconds = cursor.getInt(1);
                lastViewed = new LastViewQueryProgramIdSeconds(programId, seconds);
            } else {
                // Only the absence of rows gives null; any further rows after the first are
                // ignored.
                lastViewed = null;
            }
        } finally {
            cursor.close();
        }

        return lastViewed;
    }

    /**
     * The query is not released inside call(), so it stays usable for repeated runs until this
     * callable is garbage-collected.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
