/*
 * Rewrites VIDEO_CONFIG and VIDEO_AVAILABILITY on one DOWNLOADS row matched by program id and
 * language id, taking both values from a DownloadUpdateVideoConfigAvailabilityUntil, while
 * AVAILABLE_UNTIL gets a fixed value in bind.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.DownloadUpdateVideoConfigAvailabilityUntil;

public final class DownloadVideoConfigUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadVideoConfigUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // There are seven placeholders, five in SET and two in WHERE. The key is written back
        // unchanged, because 1 and 6 share the program id and 2 and 7 share the language id.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`VIDEO_CONFIG` = ?,`VIDEO_AVAILABILITY` = ?,`AVAILABLE_UNTIL` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DownloadUpdateVideoConfigAvailabilityUntil downloadUpdateVideoConfigAvailabilityUntil = (DownloadUpdateVideoConfigAvailabilityUntil) obj;
        statement.bindString(1, downloadUpdateVideoConfigAvailabilityUntil.programId);
        long languageId = downloadUpdateVideoConfigAvailabilityUntil.languageId;
        // The cached languageId feeds both the SET at 2 and the WHERE at 7, so the two always
        // match.
        statement.bindLong(2, languageId);
        statement.bindString(3, downloadUpdateVideoConfigAvailabilityUntil.videoConfig);
        statement.bindLong(4, downloadUpdateVideoConfigAvailabilityUntil.videoAvailability);
        // AVAILABLE_UNTIL is always reset to 0
        statement.bindLong(5, 0);
        statement.bindString(6, downloadUpdateVideoConfigAvailabilityUntil.programId);
        statement.bindLong(7, languageId);
    }
}
