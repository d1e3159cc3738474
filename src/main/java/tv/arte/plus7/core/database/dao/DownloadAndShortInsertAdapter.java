package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.search.f_2;
import app.db.query.LocalDownload;
import app.db.query.ShortsRecord;

public final class DownloadAndShortInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public final int kind;

    public DownloadAndShortInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String b() {
        // Kind 0 targets DOWNLOADS; any other kind targets SHORTS. d must receive the matching
        // record type or the cast fails.
        switch (kind) {
            case 0:
                // OR REPLACE deletes a row that conflicts on a unique key before inserting, so a
                // conflicting row is overwritten rather than rejected.
                return "INSERT OR REPLACE INTO `DOWNLOADS` (`PROGRAM_ID`,`LANGUAGE_ID`,`PROGRAM_URL`,`PROGRAM_TITLE`,`STREAM_URL`,`AUDIO_LABEL`,`VIDEO_DURATION`,`EMAC_ROOT`,`VIDEO_CONFIG`,`VIDEO_AVAILABILITY`,`VIDEO_PLAYLIST`,`DOWNLOAD_STATUS`,`DOWNLOADED_AT`,`DOWNLOAD_START_AT`,`DOWNLOAD_SIZE`,`AVAILABILITY_IN_DAYS`,`AVAILABLE_UNTIL`,`EMAC_ROOT_VERSION`,`VIDEO_CONFIG_VERSION`,`VIDEO_PLAYLIST_VERSION`,`LAST_UPDATED`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // With no conflict clause, a constraint violation makes this insert fail.
                return "INSERT INTO `SHORTS` (`PROGRAM_ID`,`LANGUAGE`) VALUES (?,?)";
        }
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        switch (this.kind) {
            case 0:
                LocalDownload localDownload =(LocalDownload) obj;
                // Placeholder numbers must follow the 21-column order in the SQL for kind 0.
                statement.y(1, localDownload.programId);
                statement.k0(2, localDownload.languageId);
                statement.y(3, localDownload.programUrl);
                statement.y(4, localDownload.programTitle);
                statement.y(5, localDownload.streamUrl);
                statement.y(6, localDownload.audioLabel);
                statement.k0(7, localDownload.videoDuration);
                statement.y(8, localDownload.emacRoot);
                statement.y(9, localDownload.videoConfig);
                statement.k0(10, localDownload.videoAvailability);
                statement.y(11, localDownload.videoPlaylist);
                statement.k0(12, localDownload.downloadStatus);
                statement.k0(13, localDownload.downloadedAt);
                statement.k0(14, localDownload.downloadStartAt);
                statement.k0(15, localDownload.downloadSize);
                statement.k0(16, localDownload.availabilityInDays);
                statement.k0(17, localDownload.availableUntil);
                statement.k0(18, localDownload.emacRootVersion);
                statement.k0(19, localDownload.videoConfigVersion);
                statement.k0(20, localDownload.videoPlaylistVersion);
                // lastUpdated is the only field checked for null before it is written; all others
                // are written unconditionally.
                if (localDownload.lastUpdated == null) {
                    statement.W0(21);
                } else {
                    statement.k0(21, localDownload.lastUpdated);
                }
                break;
            default:
                ShortsRecord shortsRecord = (ShortsRecord) obj;
                statement.y(1, shortsRecord.programId);
                statement.y(2, shortsRecord.language);
                break;
        }
    }
}
