/*
 * Room insertion adapter that writes an SSTRequestDb entity's id, creation time and request data
 * into SST_REQUEST.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.SSTRequestDb;

public final class SstRequestInsertAdapter extends EntityInsertionAdapter {
    public SstRequestInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so 0 is never stored as the key, while a nonzero id
        // such as 7 is inserted as is and replaces any conflicting row.
        return "INSERT OR REPLACE INTO `SST_REQUEST` (`id`,`CREATED_TIMESTAMP`,`REQUEST_DATA`) VALUES (nullif(?, 0),?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        SSTRequestDb request = (SSTRequestDb) entity;
        // The raw id is bound here, and the 0-to-NULL step happens inside the SQL rather than in
        // Java.
        statement.bindLong(1, request.id);
        statement.bindLong(2, request.timestamp);
        statement.bindString(3, request.requestData);
    }
}
