/*
 * Deletes every LAST_VIEWED row for a program id across all languages, because the WHERE clause
 * has no language condition.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.DeleteLastViewed;

public final class LastViewedDeleteByProgramAdapter extends EntityDeletionOrUpdateAdapter {
    public LastViewedDeleteByProgramAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `LAST_VIEWED` WHERE `PROGRAM_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DeleteLastViewed request = (DeleteLastViewed) entity;
        // The only placeholder is the program id taken from the DeleteLastViewed request.
        statement.bindString(1, request.programId);
    }
}
