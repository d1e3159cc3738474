/*
 * Reads a seconds value from the first row of a last-viewed query and wraps it in
 * LastViewedQuerySeconds, or returns null when no row matches.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import app.db.query.LastViewedQuerySeconds;
import tv.arte.plus7.core.database.ArteDatabase_Impl;

public final class LastViewedSecondsCallable implements Callable {
    public final LastViewedDaoImpl db;
    public final RoomSQLiteQuery query;

    public LastViewedSecondsCallable(LastViewedDaoImpl db, RoomSQLiteQuery query) {
        this.db = db;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        ArteDatabase_Impl database = db.database;
        RoomSQLiteQuery statement = this.query;
        Cursor cursor = DBUtil.query(database, statement, false);

        LastViewedQuerySeconds lastViewed;
        try {
            if (cursor.moveToFirst()) {
                // Only column 0 is read, so the query must put the seconds value first.
                int seconds = cursor.getInt(0);
                lastViewed = new LastViewedQuerySeconds(seconds);
            } else {
                lastViewed = null;
            }
        } finally {
            cursor.close();
            // Unlike the callables that release in finalize, this one returns the query to Room's
            // pool right after its first run, so each instance is meant for a single call.
            statement.release();
        }

        return lastViewed;
    }
}
