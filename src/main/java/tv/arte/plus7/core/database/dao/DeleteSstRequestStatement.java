/*
 * Holds a reusable DELETE for the SST_REQUEST row whose id matches the one value the caller binds
 * at index 1.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteSstRequestStatement extends SharedSQLiteStatement {
    public DeleteSstRequestStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SST_REQUEST WHERE id = ?";
    }
}
