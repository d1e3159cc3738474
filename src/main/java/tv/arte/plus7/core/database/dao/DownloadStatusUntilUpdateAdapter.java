/*
 * Updates the status and availability end of one DOWNLOADS row matched on program id and language
 * id; Room's update adapter compiles the createQuery SQL and calls bind with each
 * DownloadUpdateStatusAvailability it is given.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.db.query.DownloadUpdateStatusAvailability;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadStatusUntilUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadStatusUntilUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`DOWNLOAD_STATUS` = ?,`AVAILABLE_UNTIL` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // Any other object type fails this cast with ClassCastException.
        DownloadUpdateStatusAvailability downloadUpdateStatusAvailability = (DownloadUpdateStatusAvailability) o;
        statement.bindString(1, downloadUpdateStatusAvailability.programId);
        // Read once because the same value fills SET slot 2 and WHERE slot 6; for example,
        // language 3 gives LANGUAGE_ID = 3 in both.
        long languageId = downloadUpdateStatusAvailability.languageId;
        statement.bindLong(2, languageId);
        statement.bindLong(3, downloadUpdateStatusAvailability.downloadStatus);
        statement.bindLong(4, downloadUpdateStatusAvailability.availableUntil);
        statement.bindString(5, downloadUpdateStatusAvailability.programId);
        statement.bindLong(6, languageId);
    }
}
