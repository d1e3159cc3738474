/*
 * For one language, deletes LAST_VIEWED rows whose program id is not among the 200 most recently
 * updated, capping the history per language.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LastViewedTrimStatement extends SharedSQLiteStatement {
    public LastViewedTrimStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Both placeholders take the same language id; for example, 250 rows for language 1 leaves
        // the 200 newest by LAST_UPDATED and removes the 50 oldest, while other languages are
        // untouched.
        return "DELETE FROM LAST_VIEWED WHERE LANGUAGE_ID = ? AND PROGRAM_ID NOT IN ( SELECT PROGRAM_ID FROM LAST_VIEWED WHERE LANGUAGE_ID = ? ORDER BY LAST_UPDATED DESC LIMIT 200) ";
    }
}
