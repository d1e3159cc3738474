/*
 * Room deletion adapter that removes the LAST_VIEWED row matching a LastViewed entity's program id
 * and language id.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.LastViewed;

public final class LastViewedDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public LastViewedDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `LAST_VIEWED` WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        LastViewed lastViewed = (LastViewed) entity;
        // The two bindings follow the placeholder order, program id then language id; the entity's
        // seconds and timestamp are ignored.
        statement.bindString(1, lastViewed.programId);
        statement.bindLong(2, lastViewed.languageId);
    }
}
