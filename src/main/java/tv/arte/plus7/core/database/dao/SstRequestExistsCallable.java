/*
 * Runs the existence query behind observeHasRequests and turns its first column into a Boolean for
 * each emission of the flow.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

import tv.arte.plus7.core.database.ArteDatabase_Impl;

public final class SstRequestExistsCallable implements Callable {
    public final SstRequestDaoImpl dao;
    public final RoomSQLiteQuery query;

    public SstRequestExistsCallable(SstRequestDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        ArteDatabase_Impl database = dao.database;
        Cursor cursor = DBUtil.query(database, query, false);

        Boolean hasRequests;
        try {
            boolean booleanVal;
            if (cursor.moveToFirst()) {
                // Any nonzero value counts as true, which for COUNT(*) > 0 means at least one
                // stored request.
                hasRequests = (cursor.getInt(0) != 0);
            } else {
                // A cursor without rows is treated as false rather than producing null.
                booleanVal = false;
                hasRequests = (booleanVal);
            }
        } finally {
            cursor.close();
        }

        return hasRequests;
    }

    /**
     * Because the flow calls this callable again after each table change, the query is released
     * only in finalize, once the callable is no longer referenced.
     */
    @Override
    public final void finalize() {
        query.release();
    }
}
