package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.search.f_2;
import app.db.query.ShortsRecord;

public final class UpdateShortsAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public UpdateShortsAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Both SET columns are also the WHERE key and receive the same values, so a matched row
        // ends with unchanged column values.
        return "UPDATE `SHORTS` SET `PROGRAM_ID` = ?,`LANGUAGE` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        ShortsRecord shortsRecord = (ShortsRecord) obj;
        statement.y(1, shortsRecord.programId);
        String str = shortsRecord.language;
        statement.y(2, str);
        statement.y(3, shortsRecord.programId);
        statement.y(4, str);
    }
}
