/*
 * Insertion adapter serving two tables, picked by kind: kind 0 writes a full LocalDownload into
 * DOWNLOADS with INSERT OR REPLACE, and any other kind writes a Shorts record into SHORTS with a
 * plain INSERT. createQuery and bind switch on the same field. The object passed to bind must
 * therefore match the kind chosen at construction, or the cast fails with ClassCastException.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.LocalDownload;
import app.db.query.Shorts;

public final class DownloadAndShortInsertAdapter extends androidx.room.EntityInsertionAdapter {
    /**
     * Fixed at construction: 0 selects DOWNLOADS and every other value selects SHORTS.
     */
    public final int kind;

    public DownloadAndShortInsertAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // With OR REPLACE, a download that conflicts with an existing row on a unique or
                // primary key makes SQLite delete the old row and write the new one, so
                // re-inserting overwrites instead of failing.
                return "INSERT OR REPLACE INTO `DOWNLOADS` (`PROGRAM_ID`,`LANGUAGE_ID`,`PROGRAM_URL`,`PROGRAM_TITLE`,`STREAM_URL`,`AUDIO_LABEL`,`VIDEO_DURATION`,`EMAC_ROOT`,`VIDEO_CONFIG`,`VIDEO_AVAILABILITY`,`VIDEO_PLAYLIST`,`DOWNLOAD_STATUS`,`DOWNLOADED_AT`,`DOWNLOAD_START_AT`,`DOWNLOAD_SIZE`,`AVAILABILITY_IN_DAYS`,`AVAILABLE_UNTIL`,`EMAC_ROOT_VERSION`,`VIDEO_CONFIG_VERSION`,`VIDEO_PLAYLIST_VERSION`,`LAST_UPDATED`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Plain INSERT has no conflict clause, so a row that breaks a constraint on SHORTS
                // makes the insert fail with an exception instead of being skipped.
                return "INSERT INTO `SHORTS` (`PROGRAM_ID`,`LANGUAGE`) VALUES (?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                LocalDownload localDownload =(LocalDownload) obj;
                // Indexes 1 to 21 follow the column list in createQuery one for one, so adding or
                // reordering a column means changing both together.
                statement.bindString(1, localDownload.programId);
                statement.bindLong(2, localDownload.languageId);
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
                // lastUpdated is the only boxed field bound here, so it alone can be null. It is
                // stored as SQL NULL, because unboxing a null would throw NullPointerException.
                if (localDownload.lastUpdated == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, localDownload.lastUpdated);
                }
                break;
            default:
                Shorts shortsRecord = (Shorts) obj;
                // Program id and language fill the two SHORTS placeholders in column order.
                statement.bindString(1, shortsRecord.programId);
                statement.bindString(2, shortsRecord.language);
                break;
        }
    }
}
