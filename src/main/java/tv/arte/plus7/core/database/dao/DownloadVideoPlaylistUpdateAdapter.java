/*
 * Stores a new VIDEO_PLAYLIST text and VIDEO_PLAYLIST_VERSION on one DOWNLOADS row, matched by the
 * program id and language id carried in a DownloadUpdatePlaylistVersion.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.DownloadUpdatePlaylistVersion;

public final class DownloadVideoPlaylistUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadVideoPlaylistUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Only the key, the playlist and its version are set, so this update leaves the config and
        // emac root columns and their versions alone.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`VIDEO_PLAYLIST` = ?,`VIDEO_PLAYLIST_VERSION` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DownloadUpdatePlaylistVersion downloadUpdatePlaylistVersion = (DownloadUpdatePlaylistVersion) obj;
        statement.bindString(1, downloadUpdatePlaylistVersion.programId);
        long languageId = downloadUpdatePlaylistVersion.languageId;
        // For programId "p", languageId 5 and playlist version 9, the placeholders receive "p", 5,
        // the playlist text, 9, "p", 5.
        statement.bindLong(2, languageId);
        statement.bindString(3, downloadUpdatePlaylistVersion.videoPlaylist);
        statement.bindLong(4, downloadUpdatePlaylistVersion.videoPlaylistVersion);
        statement.bindString(5, downloadUpdatePlaylistVersion.programId);
        statement.bindLong(6, languageId);
    }
}
