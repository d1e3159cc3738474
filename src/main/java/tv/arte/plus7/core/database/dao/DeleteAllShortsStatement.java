/*
 * Holds the parameterless SQL that deletes every row of SHORTS, compiled once and reused through
 * acquire and release.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllShortsStatement extends SharedSQLiteStatement {
    public DeleteAllShortsStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SHORTS";
    }
}
