/*
 * Shared Room statement that empties LAST_VIEWED completely and has no parameters to bind.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LastViewedDeleteAllStatement extends SharedSQLiteStatement {
    public LastViewedDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM LAST_VIEWED";
    }
}
