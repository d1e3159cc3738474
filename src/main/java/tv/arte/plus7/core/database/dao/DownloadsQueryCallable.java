/*
 * Loads DOWNLOADS rows from the wrapped Room query into LocalDownload objects. call resolves each
 * column's position by name, then walks the cursor once, copying each row's 21 values into a new
 * LocalDownload. The cursor is closed before call returns or throws, but the query is held until
 * the callable is finalized, so the callable can be run again.
 */
package tv.arte.plus7.core.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.db.query.LocalDownload;

public final class DownloadsQueryCallable implements Callable<List<LocalDownload>> {
    /**
     * Query run on every call; it is released only in finalize.
     */
    public final RoomSQLiteQuery query;
    /**
     * Supplies the database the query runs on.
     */
    public final DownloadDao_Impl dao;

    public DownloadsQueryCallable(DownloadDao_Impl downloadDao_Impl, RoomSQLiteQuery query) {
        this.dao = downloadDao_Impl;
        this.query = query;
    }

    @Override
    public final List<LocalDownload> call() throws Exception {
        // No cursor copy and no cancellation signal, so rows are read straight from the returned
        // cursor.
        Cursor cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Indices are resolved once by column name, so the query may select columns in any
            // order; a missing column throws before any row is read.
            int PROGRAM_ID = CursorUtil.getColumnIndexOrThrow(cursor, "PROGRAM_ID");
            int LANGUAGE_ID = CursorUtil.getColumnIndexOrThrow(cursor, "LANGUAGE_ID");
            int PROGRAM_URL = CursorUtil.getColumnIndexOrThrow(cursor, "PROGRAM_URL");
            int PROGRAM_TITLE = CursorUtil.getColumnIndexOrThrow(cursor, "PROGRAM_TITLE");
            int STREAM_URL = CursorUtil.getColumnIndexOrThrow(cursor, "STREAM_URL");
            int AUDIO_LABEL = CursorUtil.getColumnIndexOrThrow(cursor, "AUDIO_LABEL");
            int VIDEO_DURATION = CursorUtil.getColumnIndexOrThrow(cursor, "VIDEO_DURATION");
            int EMAC_ROOT = CursorUtil.getColumnIndexOrThrow(cursor, "EMAC_ROOT");
            int VIDEO_CONFIG = CursorUtil.getColumnIndexOrThrow(cursor, "VIDEO_CONFIG");
            int VIDEO_AVAILABILITY = CursorUtil.getColumnIndexOrThrow(cursor, "VIDEO_AVAILABILITY");
            int VIDEO_PLAYLIST = CursorUtil.getColumnIndexOrThrow(cursor, "VIDEO_PLAYLIST");
            int DOWNLOAD_STATUS = CursorUtil.getColumnIndexOrThrow(cursor, "DOWNLOAD_STATUS");
            int DOWNLOADED_AT = CursorUtil.getColumnIndexOrThrow(cursor, "DOWNLOADED_AT");
            int DOWNLOAD_START_AT = CursorUtil.getColumnIndexOrThrow(cursor, "DOWNLOAD_START_AT");
            int DOWNLOAD_SIZE = CursorUtil.getColumnIndexOrThrow(cursor, "DOWNLOAD_SIZE");
            int AVAILABILITY_IN_DAYS = CursorUtil.getColumnIndexOrThrow(cursor, "AVAILABILITY_IN_DAYS");
            int AVAILABLE_UNTIL = CursorUtil.getColumnIndexOrThrow(cursor, "AVAILABLE_UNTIL");
            int EMAC_ROOT_VERSION = CursorUtil.getColumnIndexOrThrow(cursor, "EMAC_ROOT_VERSION");
            int VIDEO_CONFIG_VERSION = CursorUtil.getColumnIndexOrThrow(cursor, "VIDEO_CONFIG_VERSION");
            int VIDEO_PLAYLIST_VERSION = CursorUtil.getColumnIndexOrThrow(cursor, "VIDEO_PLAYLIST_VERSION");
            int LAST_UPDATED = CursorUtil.getColumnIndexOrThrow(cursor, "LAST_UPDATED");
            // Sized to the row count so the list need not grow; an empty result yields an empty
            // list, never null.
            List<LocalDownload> arrayList = new ArrayList<>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext both advances it and ends the
            // loop after the last row.
            while (cursor.moveToNext()) {
                Long _tmpLastUpdated;
                String _tmpProgramId = cursor.getString(PROGRAM_ID);
                int _tmpLanguageId = cursor.getInt(LANGUAGE_ID);
                String _tmpProgramUrl = cursor.getString(PROGRAM_URL);
                String _tmpProgramTitle = cursor.getString(PROGRAM_TITLE);
                String _tmpStreamUrl = cursor.getString(STREAM_URL);
                String _tmpAudioLabel = cursor.getString(AUDIO_LABEL);
                int _tmpVideoDuration = cursor.getInt(VIDEO_DURATION);
                String _tmpEmacRoot = cursor.getString(EMAC_ROOT);
                String _tmpVideoConfig = cursor.getString(VIDEO_CONFIG);
                // Timestamps, size and availability are read as long and the other numbers as int.
                long _tmpVideoAvailability = cursor.getLong(VIDEO_AVAILABILITY);
                String _tmpVideoPlaylist = cursor.getString(VIDEO_PLAYLIST);
                int _tmpDownloadStatus = cursor.getInt(DOWNLOAD_STATUS);
                long _tmpDownloadedAt = cursor.getLong(DOWNLOADED_AT);
                long _tmpDownloadStartAt = cursor.getLong(DOWNLOAD_START_AT);
                long _tmpDownloadSize = cursor.getLong(DOWNLOAD_SIZE);
                int _tmpAvailabilityInDays = cursor.getInt(AVAILABILITY_IN_DAYS);
                long _tmpAvailableUntil = cursor.getLong(AVAILABLE_UNTIL);
                int _tmpEmacRootVersion = cursor.getInt(EMAC_ROOT_VERSION);
                int _tmpVideoConfigVersion = cursor.getInt(VIDEO_CONFIG_VERSION);
                int _tmpVideoPlaylistVersion = cursor.getInt(VIDEO_PLAYLIST_VERSION);
                // getLong on a NULL column gives 0, so the explicit check keeps a missing
                // LAST_UPDATED as null rather than 0.
                if (cursor.isNull(LAST_UPDATED)) {
                    _tmpLastUpdated = null;
                } else {
                    _tmpLastUpdated = cursor.getLong(LAST_UPDATED);
                }
                // Arguments must stay in the constructor's parameter order; swapping two values of
                // the same type would still compile but fill the wrong fields.
                arrayList.add(new LocalDownload(_tmpProgramId, _tmpLanguageId, _tmpProgramUrl, _tmpProgramTitle, _tmpStreamUrl, _tmpAudioLabel, _tmpVideoDuration, _tmpEmacRoot, _tmpVideoConfig, _tmpVideoAvailability, _tmpVideoPlaylist, _tmpDownloadStatus, _tmpDownloadedAt, _tmpDownloadStartAt, _tmpDownloadSize, _tmpAvailabilityInDays, _tmpAvailableUntil, _tmpEmacRootVersion, _tmpVideoConfigVersion, _tmpVideoPlaylistVersion, _tmpLastUpdated));
            }
            return arrayList;
        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
