package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.search.f_2;
import app.db.query.ShortBookmarkRecord;

public final class ShortsBookmarkInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public ShortsBookmarkInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR IGNORE keeps an existing conflicting row and silently drops the new one.
        return "INSERT OR IGNORE INTO `SHORTS_BOOKMARKS` (`PROGRAM_ID`,`IS_FAVOURITE`,`CREATED_AT`) VALUES (?,?,?)";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        ShortBookmarkRecord shortBookmarkRecord = (ShortBookmarkRecord) obj;
        statement.y(1, shortBookmarkRecord.programId);
        // The boolean is stored as 1 or 0. CREATED_AT may be null.
        statement.k0(2, shortBookmarkRecord.isFavourite ? 1L : 0L);
        Long createdAt = shortBookmarkRecord.createdAt;
        if (createdAt == null) {
            statement.W0(3);
        } else {
            statement.k0(3, createdAt);
        }
    }
}
