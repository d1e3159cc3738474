package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.search.f_2;
import app.db.query.DownloadUpdateVideoConfigVersion;

public final class DownloadVideoConfigVersionUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadVideoConfigVersionUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // This touches neither VIDEO_AVAILABILITY nor AVAILABLE_UNTIL, and the key columns keep
        // their current values.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`VIDEO_CONFIG` = ?,`VIDEO_CONFIG_VERSION` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        DownloadUpdateVideoConfigVersion downloadUpdateVideoConfigVersion = (DownloadUpdateVideoConfigVersion) obj;
        statement.y(1, downloadUpdateVideoConfigVersion.programId);
        long languageId = downloadUpdateVideoConfigVersion.languageId;
        statement.k0(2, languageId);
        statement.y(3, downloadUpdateVideoConfigVersion.videoConfig);
        statement.k0(4, downloadUpdateVideoConfigVersion.videoConfigVersion);
        // Placeholders 5 and 6 repeat the key, so WHERE finds the same row whose key 1 and 2
        // rewrite.
        statement.y(5, downloadUpdateVideoConfigVersion.programId);
        statement.k0(6, languageId);
    }
}
