/*
 * Runs a Room query on the DAO's database and builds the Shorts in cursor order. The cursor is
 * closed at the end of each call, while the query stays held until finalize.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.query.Shorts;

/**
 * Maps each row of the wrapped query to a Shorts holding program id and language, both read
 * as strings.
 */
public final class ProgramLanguageQueryCallable implements Callable<List<Shorts>> {
    public final RoomSQLiteQuery query;
    public final ShortsDaoImpl dao;

    public ProgramLanguageQueryCallable(ShortsDaoImpl shortsDaoImpl, RoomSQLiteQuery query) {
        this.dao = shortsDaoImpl;
        this.query = query;
    }

    @Override
    public final List<Shorts> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Both indices are found by name once; if the query lacks either column, call throws
            // before building the list.
            int PROGRAM_ID = CursorUtil.getColumnIndexOrThrow(cursor, "PROGRAM_ID");
            int LANGUAGE = CursorUtil.getColumnIndexOrThrow(cursor, "LANGUAGE");
            List<Shorts> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String _tmpProgramId = cursor.getString(PROGRAM_ID);
                String _tmpLanguage = cursor.getString(LANGUAGE);
                arrayList.add(new Shorts(_tmpProgramId, _tmpLanguage));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Releasing here rather than in call keeps the query usable for repeated calls.
        this.query.release();
    }
}
