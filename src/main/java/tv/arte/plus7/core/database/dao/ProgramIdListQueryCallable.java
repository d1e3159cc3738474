/*
 * Returns the first column of every row of the wrapped query as strings. Unlike the callables that
 * release their query in finalize, this one releases it as soon as call ends, so the query is not
 * kept for a second call.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.DBUtil;

public final class ProgramIdListQueryCallable implements Callable<List<String>> {
    public final RoomSQLiteQuery query;
    public final FavouritesDaoImpl dao;

    public ProgramIdListQueryCallable(FavouritesDaoImpl downloadCountDao, RoomSQLiteQuery query) {
        this.dao = downloadCountDao;
        this.query = query;
    }

    @Override
    public final List<String> call() throws Exception {
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Presized to the row count; no rows gives an empty list.
            List<String> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            // Release follows close and runs even when reading fails.
            this.query.release();
        }
    }
}
