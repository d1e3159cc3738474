/*
 * Stores a new VIDEO_CONFIG text and VIDEO_CONFIG_VERSION on the DOWNLOADS row keyed by the
 * program id and language id of a DownloadUpdateVideoConfigVersion, leaving the row's other
 * columns as they are.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.DownloadUpdateVideoConfigVersion;

public final class DownloadVideoConfigVersionUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadVideoConfigVersionUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR ABORT undoes this statement alone if it hits a constraint. When no row matches the
        // key, nothing changes and zero rows are updated.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`VIDEO_CONFIG` = ?,`VIDEO_CONFIG_VERSION` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DownloadUpdateVideoConfigVersion downloadUpdateVideoConfigVersion = (DownloadUpdateVideoConfigVersion) obj;
        statement.bindString(1, downloadUpdateVideoConfigVersion.programId);
        // Placeholders 5 and 6 repeat 1 and 2, so the WHERE finds the row by the same key that the
        // SET writes back onto it.
        long languageId = downloadUpdateVideoConfigVersion.languageId;
        statement.bindLong(2, languageId);
        statement.bindString(3, downloadUpdateVideoConfigVersion.videoConfig);
        statement.bindLong(4, downloadUpdateVideoConfigVersion.videoConfigVersion);
        statement.bindString(5, downloadUpdateVideoConfigVersion.programId);
        statement.bindLong(6, languageId);
    }
}
