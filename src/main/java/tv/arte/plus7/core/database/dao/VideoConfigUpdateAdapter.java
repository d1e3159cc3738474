/*
 * Rewrites the video config text and video availability of one DOWNLOADS row picked by program id
 * and language id; Room's update adapter runs the createQuery SQL and calls bind with each
 * DownloadUpdateVideoConfigAvailability.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.db.query.DownloadUpdateVideoConfigAvailability;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoConfigUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public VideoConfigUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Other download columns are untouched; OR ABORT fails just this statement on a constraint
        // conflict.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`VIDEO_CONFIG` = ?,`VIDEO_AVAILABILITY` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        DownloadUpdateVideoConfigAvailability downloadUpdateVideoConfigAvailability = (DownloadUpdateVideoConfigAvailability) o;
        statement.bindString(1, downloadUpdateVideoConfigAvailability.programId);
        long languageId = downloadUpdateVideoConfigAvailability.languageId;
        statement.bindLong(2, languageId);
        statement.bindString(3, downloadUpdateVideoConfigAvailability.videoConfig);
        statement.bindLong(4, downloadUpdateVideoConfigAvailability.videoAvailability);
        // Placeholders 5 and 6 repeat the key bound at 1 and 2, so a row with program id P and
        // language 4 keeps P and 4.
        statement.bindString(5, downloadUpdateVideoConfigAvailability.programId);
        statement.bindLong(6, languageId);
    }
}
