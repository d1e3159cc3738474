package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.search.f_2;
import app.db.query.DownloadUpdatePlaylistVersion;

public final class DownloadVideoPlaylistUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadVideoPlaylistUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Six placeholders: four SET values, then the two-column key. If no DOWNLOADS row matches,
        // nothing changes and no error is raised.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`VIDEO_PLAYLIST` = ?,`VIDEO_PLAYLIST_VERSION` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        DownloadUpdatePlaylistVersion downloadUpdatePlaylistVersion = (DownloadUpdatePlaylistVersion) obj;
        statement.y(1, downloadUpdatePlaylistVersion.programId);
        long languageId = downloadUpdatePlaylistVersion.languageId;
        statement.k0(2, languageId);
        statement.y(3, downloadUpdatePlaylistVersion.videoPlaylist);
        statement.k0(4, downloadUpdatePlaylistVersion.videoPlaylistVersion);
        // The key comes twice from the same fields, so the row keeps its PROGRAM_ID and
        // LANGUAGE_ID.
        statement.y(5, downloadUpdatePlaylistVersion.programId);
        statement.k0(6, languageId);
    }
}
