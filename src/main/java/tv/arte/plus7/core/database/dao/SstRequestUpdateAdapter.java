/*
 * Room update adapter that rewrites the SST_REQUEST row matched by id with the entity's timestamp
 * and request data.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.SSTRequestDb;

public final class SstRequestUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public SstRequestUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `SST_REQUEST` SET `id` = ?,`CREATED_TIMESTAMP` = ?,`REQUEST_DATA` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        SSTRequestDb request = (SSTRequestDb) entity;
        statement.bindLong(1, request.id);
        statement.bindLong(2, request.timestamp);
        statement.bindString(3, request.requestData);
        // The WHERE id repeats the SET id, so the row keeps its key and only its timestamp and
        // data change.
        statement.bindLong(4, request.id);
    }
}
