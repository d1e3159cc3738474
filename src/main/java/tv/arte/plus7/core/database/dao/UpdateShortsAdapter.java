/*
 * Updates a SHORTS row, matched by program id and language, from a Shorts record.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.Shorts;

public final class UpdateShortsAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public UpdateShortsAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE `SHORTS` SET `PROGRAM_ID` = ?,`LANGUAGE` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        Shorts shortsRecord = (Shorts) obj;
        // SET and WHERE receive the same two values: 1 and 3 get the program id, and 2 and 4 get
        // the language. A matching row is therefore rewritten to its own key, and only the update
        // count shows it was found.
        statement.bindString(1, shortsRecord.programId);
        String str = shortsRecord.language;
        statement.bindString(2, str);
        statement.bindString(3, shortsRecord.programId);
        statement.bindString(4, str);
    }
}
