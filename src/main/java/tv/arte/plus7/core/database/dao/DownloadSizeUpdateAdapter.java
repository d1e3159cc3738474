/*
 * Builds and binds the statement that rewrites status, download time, size and availability end of
 * one DOWNLOADS row, chosen by program id and language id; Room's update adapter takes the SQL
 * from createQuery and fills it through bind for each object it updates.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.db.query.DownloadUpdateStatusSizeDownAtAvailability;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadSizeUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadSizeUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and undo its own changes.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`DOWNLOAD_STATUS` = ?,`DOWNLOADED_AT` = ?,`DOWNLOAD_SIZE` = ?,`AVAILABLE_UNTIL` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        DownloadUpdateStatusSizeDownAtAvailability update = (DownloadUpdateStatusSizeDownAtAvailability) o;
        statement.bindString(1, update.programId);
        statement.bindLong(2, update.languageId);
        statement.bindLong(3, update.downloadStatus);
        statement.bindLong(4, update.downloadedAt);
        statement.bindLong(5, update.downloadSize);
        statement.bindLong(6, update.availableUntil);
        // Placeholders 7 and 8 repeat the values bound at 1 and 2, so the key columns are set to
        // themselves.
        statement.bindString(7, update.programId);
        statement.bindLong(8, update.languageId);
    }
}
