/*
 * Looks up a ShortBookmark with a prepared query, resolving the PROGRAM_ID, IS_FAVOURITE and
 * CREATED_AT columns by name. It builds a bookmark from the first row, or returns null when there
 * is none. The cursor is closed after each call, but the query is released only in finalize, so
 * the same callable can run its query repeatedly.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.query.ShortBookmark;

public final class FindShortsBookmarkCallable implements Callable {
    public final ShortsBookmarksDaoImpl dao;

    public final RoomSQLiteQuery query;

    public FindShortsBookmarkCallable(final ShortsBookmarksDaoImpl dao, final RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // This runs when the object is garbage collected; until then the query stays bound and
        // usable.
        query.release();
    }

    @Override
    public final Object call() throws Exception {
        final ShortBookmark _result;
        Cursor _cursor;
        _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            final int _cursorIndexOfProgramId;
            // Column indexes are looked up by name before the cursor moves, so a SELECT missing
            // any of the three columns throws even when the result is empty.
            _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(_cursor, "PROGRAM_ID");
            final int _cursorIndexOfIsFavourite;
            _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "IS_FAVOURITE");
            final int _cursorIndexOfCreatedAt;
            _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "CREATED_AT");
            if (_cursor.moveToFirst()) {
                final Long _tmpCreatedAt_1;
                final String _tmpProgramId;
                _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
                final boolean _tmpIsFavourite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
                // IS_FAVOURITE is stored as an integer, and any non-zero value, not just 1, reads
                // as true.
                _tmpIsFavourite = (_tmp != 0);
                // CREATED_AT may be NULL. Checking isNull first keeps it null, whereas getLong
                // would turn it into 0.
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt_1 = null;
                } else {
                    _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                _result = new ShortBookmark(_tmpProgramId, _tmpIsFavourite, _tmpCreatedAt_1);
            } else {
                _result = null;
            }
        } finally {
            _cursor.close();
        }

        return _result;
    }
}
