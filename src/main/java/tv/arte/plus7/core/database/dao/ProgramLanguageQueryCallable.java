package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dbutil.CursorColumns;
import dbutil.DatabaseQueries;
import app.db.query.ShortsRecord;

/**
 * Maps each row of the wrapped query to a ShortsRecord holding program id and language, both read
 * as strings.
 */
public final class ProgramLanguageQueryCallable implements Callable<List<ShortsRecord>> {
    public final RoomSQLiteQuery query;
    public final ShortsDaoImpl dao;

    public ProgramLanguageQueryCallable(ShortsDaoImpl shortsDaoImpl, RoomSQLiteQuery query) {
        this.dao = shortsDaoImpl;
        this.query = query;
    }

    @Override
    public final List<ShortsRecord> call() throws Exception {
        Cursor cursor = DatabaseQueries.query(this.dao.__db, this.query, false);
        try {
            int PROGRAM_ID = CursorColumns.columnIndex(cursor, "PROGRAM_ID");
            int LANGUAGE = CursorColumns.columnIndex(cursor, "LANGUAGE");
            // An empty result gives an empty list.
            List<ShortsRecord> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String _tmpProgramId = cursor.getString(PROGRAM_ID);
                String _tmpLanguage = cursor.getString(LANGUAGE);
                arrayList.add(new ShortsRecord(_tmpProgramId, _tmpLanguage));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
