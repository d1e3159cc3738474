/*
 * Overwrites every column of one DOWNLOADS row from a LocalDownload, locating the row by program
 * id and language id. Room's update adapter takes the statement from createQuery and calls bind
 * for each object, so the placeholder positions used in bind must match the column order in the
 * SQL.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.db.query.LocalDownload;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DownloadUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // OR REPLACE, unlike the OR ABORT updates beside it, lets SQLite delete any other row
        // whose unique key would collide with the new values before this row is written.
        return "UPDATE OR REPLACE `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`PROGRAM_URL` = ?,`PROGRAM_TITLE` = ?,`STREAM_URL` = ?,`AUDIO_LABEL` = ?,`VIDEO_DURATION` = ?,`EMAC_ROOT` = ?,`VIDEO_CONFIG` = ?,`VIDEO_AVAILABILITY` = ?,`VIDEO_PLAYLIST` = ?,`DOWNLOAD_STATUS` = ?,`DOWNLOADED_AT` = ?,`DOWNLOAD_START_AT` = ?,`DOWNLOAD_SIZE` = ?,`AVAILABILITY_IN_DAYS` = ?,`AVAILABLE_UNTIL` = ?,`EMAC_ROOT_VERSION` = ?,`VIDEO_CONFIG_VERSION` = ?,`VIDEO_PLAYLIST_VERSION` = ?,`LAST_UPDATED` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        LocalDownload localDownload = (LocalDownload) o;
        statement.bindString(1, localDownload.programId);
        // Kept in a local because it is bound twice, once as the new value and once in the WHERE
        // key.
        long languageId = localDownload.languageId;
        statement.bindLong(2, languageId);
        statement.bindString(3, localDownload.programUrl);
        statement.bindString(4, localDownload.programTitle);
        statement.bindString(5, localDownload.streamUrl);
        statement.bindString(6, localDownload.audioLabel);
        statement.bindLong(7, localDownload.videoDuration);
        statement.bindString(8, localDownload.emacRoot);
        statement.bindString(9, localDownload.videoConfig);
        statement.bindLong(10, localDownload.videoAvailability);
        statement.bindString(11, localDownload.videoPlaylist);
        statement.bindLong(12, localDownload.downloadStatus);
        statement.bindLong(13, localDownload.downloadedAt);
        statement.bindLong(14, localDownload.downloadStartAt);
        statement.bindLong(15, localDownload.downloadSize);
        statement.bindLong(16, localDownload.availabilityInDays);
        statement.bindLong(17, localDownload.availableUntil);
        statement.bindLong(18, localDownload.emacRootVersion);
        statement.bindLong(19, localDownload.videoConfigVersion);
        statement.bindLong(20, localDownload.videoPlaylistVersion);
        // Only lastUpdated has a null branch: a null becomes SQL NULL instead of a number, while
        // every other field is bound directly.
        if (localDownload.lastUpdated == null) {
            statement.bindNull(21);
        } else {
            statement.bindLong(21, localDownload.lastUpdated.longValue());
        }
        // Positions 22 and 23 select the row by its key, which equals the key written at 1 and 2.
        statement.bindString(22, localDownload.programId);
        statement.bindLong(23, languageId);
    }
}
