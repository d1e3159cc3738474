/*
 * Holds a reusable DELETE that removes every SHORTS_BOOKMARKS row whose PROGRAM_ID equals the
 * value the caller binds at index 1.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteShortsBookmarksByProgramStatement extends SharedSQLiteStatement {
    public DeleteShortsBookmarksByProgramStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM SHORTS_BOOKMARKS WHERE PROGRAM_ID = ?";
    }
}
