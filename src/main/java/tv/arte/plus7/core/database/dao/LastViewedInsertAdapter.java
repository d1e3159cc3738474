/*
 * Room insertion adapter that writes a LastViewed entity, including its watched seconds and
 * last-update time, into LAST_VIEWED.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.LastViewed;

public final class LastViewedInsertAdapter extends EntityInsertionAdapter {
    public LastViewedInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes saving progress for a conflicting row overwrite the older row instead
        // of failing.
        return "INSERT OR REPLACE INTO `LAST_VIEWED` (`PROGRAM_ID`,`LANGUAGE_ID`,`SECONDS`,`LAST_UPDATED`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        LastViewed lastViewed = (LastViewed) entity;
        statement.bindString(1, lastViewed.programId);
        statement.bindLong(2, lastViewed.languageId);
        // Seconds and lastUpdated go to placeholders 3 and 4, matching the column list order
        // SECONDS, LAST_UPDATED.
        statement.bindLong(3, lastViewed.seconds);
        statement.bindLong(4, lastViewed.lastUpdated);
    }
}
