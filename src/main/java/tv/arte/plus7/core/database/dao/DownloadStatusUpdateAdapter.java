/*
 * Changes only the status of one DOWNLOADS row found by program id and language id, with bind
 * filling the five placeholders from a DownloadUpdateStatus.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.db.query.DownloadUpdateStatus;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadStatusUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadStatusUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Aborts the statement on a constraint conflict; if no row matches the key, nothing
        // changes.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`DOWNLOAD_STATUS` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        DownloadUpdateStatus downloadUpdateStatus = (DownloadUpdateStatus) o;
        statement.bindString(1, downloadUpdateStatus.programId);
        long languageId = downloadUpdateStatus.languageId;
        statement.bindLong(2, languageId);
        statement.bindLong(3, downloadUpdateStatus.downloadStatus);
        // Positions 4 and 5 feed the WHERE clause with the same key written at 1 and 2.
        statement.bindString(4, downloadUpdateStatus.programId);
        statement.bindLong(5, languageId);
    }
}
