/*
 * Shared Room statement that deletes every SST_REQUEST row and binds no parameters.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SstRequestDeleteAllStatement extends SharedSQLiteStatement {
    public SstRequestDeleteAllStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SST_REQUEST";
    }
}
