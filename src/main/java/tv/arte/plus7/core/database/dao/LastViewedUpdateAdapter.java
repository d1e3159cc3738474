/*
 * Room update adapter that rewrites a LAST_VIEWED row, identified by program id and language id,
 * with new seconds and last-update values.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.LastViewed;

public final class LastViewedUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public LastViewedUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `LAST_VIEWED` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`SECONDS` = ?,`LAST_UPDATED` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        LastViewed lastViewed = (LastViewed) entity;
        statement.bindString(1, lastViewed.programId);
        // The language id is read once and bound twice, to SET placeholder 2 and to WHERE
        // placeholder 6.
        long l = lastViewed.languageId;

        statement.bindLong(2, l);
        statement.bindLong(3, lastViewed.seconds);
        statement.bindLong(4, lastViewed.lastUpdated);
        // Placeholders 5 and 6 repeat the entity's own key, so the update only changes the seconds
        // and timestamp of that row and never moves it to another key.
        statement.bindString(5, lastViewed.programId);
        statement.bindLong(6, l);
    }
}
