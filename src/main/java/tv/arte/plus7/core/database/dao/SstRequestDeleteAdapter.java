/*
 * Room deletion adapter that removes one SST_REQUEST row by the id of an SSTRequestDb entity.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.SSTRequestDb;

public final class SstRequestDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public SstRequestDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `SST_REQUEST` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Only the id is bound, so an entity with a matching id deletes that row even if its other
        // fields differ.
        statement.bindLong(1, ((SSTRequestDb) entity).id);
    }
}
