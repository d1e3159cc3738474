/*
 * Runs a prepared query and maps its first row to a DownloadQueryStreamInfo by column position,
 * returning null when there are no rows. The SELECT must list its nine columns in the order they
 * are read here, since no names are checked. The cursor and the query are both released at the end
 * of call, so the query must not be run again through this instance.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;
import app.db.query.DownloadQueryStreamInfo;

public final class FindDownloadDetailsCallable implements Callable {
    public final DownloadDao_Impl dao;

    public final RoomSQLiteQuery query;

    public FindDownloadDetailsCallable(final DownloadDao_Impl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        final DownloadQueryStreamInfo _result;
        Cursor _cursor;
        // Passing false skips copying the cursor into memory, and null passes no cancellation
        // signal.
        _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Only the first row is read, and any further rows are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(0);
                final String _tmpProgramTitle;
                _tmpProgramTitle = _cursor.getString(1);
                final String _tmpProgramUrl;
                _tmpProgramUrl = _cursor.getString(2);
                final String _tmpStreamUrl;
                _tmpStreamUrl = _cursor.getString(3);
                final int _tmpDownloadStatus;
                // Positions 4 and 7 are read as int, while positions 5, 6 and 8 are read as long.
                _tmpDownloadStatus = _cursor.getInt(4);
                final long _tmpAvailableUntil;
                _tmpAvailableUntil = _cursor.getLong(5);
                final long _tmpDownloadedAt;
                _tmpDownloadedAt = _cursor.getLong(6);
                final int _tmpVideoDuration;
                _tmpVideoDuration = _cursor.getInt(7);
                final long _tmpVideoAvailability;
                _tmpVideoAvailability = _cursor.getLong(8);
                // Columns 1 and 2 go to the constructor in swapped order
                _result = new DownloadQueryStreamInfo(_tmpProgramId,_tmpProgramUrl,_tmpProgramTitle,_tmpStreamUrl,_tmpDownloadStatus,_tmpAvailableUntil,_tmpDownloadedAt,_tmpVideoDuration,_tmpVideoAvailability);
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
            // The query is released in the same finally that closes the cursor, so it is freed
            // whether the mapping succeeds or throws.
            query.release();
        }

        return _result;
    }
}
