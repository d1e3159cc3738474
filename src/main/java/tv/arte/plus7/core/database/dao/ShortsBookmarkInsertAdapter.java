/*
 * Inserts a ShortBookmark into SHORTS_BOOKMARKS, storing the favourite flag as 0 or 1 and a
 * missing creation time as NULL.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.ShortBookmark;

public final class ShortsBookmarkInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public ShortsBookmarkInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of failing, so inserting an
        // existing bookmark leaves the stored one unchanged.
        return "INSERT OR IGNORE INTO `SHORTS_BOOKMARKS` (`PROGRAM_ID`,`IS_FAVOURITE`,`CREATED_AT`) VALUES (?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        ShortBookmark shortBookmarkRecord = (ShortBookmark) obj;
        statement.bindString(1, shortBookmarkRecord.programId);
        // True binds 1 and false binds 0. FindShortsBookmarkCallable reads any non-zero value back
        // as true.
        statement.bindLong(2, shortBookmarkRecord.isFavourite ? 1L : 0L);
        Long createdAt = shortBookmarkRecord.createdAt;
        if (createdAt == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, createdAt);
        }
    }
}
