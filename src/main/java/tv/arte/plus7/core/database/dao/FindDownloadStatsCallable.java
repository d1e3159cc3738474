/*
 * Reads the first row of a prepared query into a DownloadQueryStatus from fixed column positions 0
 * to 4, returning null for an empty result. The cursor and the query are both released when call
 * finishes.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import app.db.query.DownloadQueryStatus;

public final class FindDownloadStatsCallable implements Callable {
    public final DownloadDao_Impl dao;

    public final RoomSQLiteQuery query;

    public FindDownloadStatsCallable(final DownloadDao_Impl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        final DownloadQueryStatus _result;
        Cursor _cursor;
        _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // An empty result gives null rather than an exception, so callers must handle a
            // missing row.
            if (_cursor.moveToFirst()) {
                final int _tmpStatus;
                // Positions are used instead of names, so the SELECT must list status,
                // downloaded-at, duration, availability and available-until in that order.
                _tmpStatus = _cursor.getInt(0);
                final long _tmpDownloadedAt;
                _tmpDownloadedAt = _cursor.getLong(1);
                final int _tmpVideoDuration;
                _tmpVideoDuration = _cursor.getInt(2);
                final long _tmpVideoAvailability;
                _tmpVideoAvailability = _cursor.getLong(3);
                final long _tmpAvailableUntil;
                _tmpAvailableUntil = _cursor.getLong(4);
                _result = new DownloadQueryStatus(_tmpStatus, _tmpDownloadedAt, _tmpVideoDuration, _tmpVideoAvailability, _tmpAvailableUntil);
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            // Releasing returns the query to Room's shared pool, so this callable must not run
            // twice.
            query.release();
        }

        return _result;
    }
}
