/*
 * Reusable statement whose SQL depends on kind. Kind 0 gives a conditional DOWNLOADS update with
 * four parameters, and any other value gives a DELETE of the SHORTS rows for one language.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DownloadsAndShortsSharedStatement extends SharedSQLiteStatement {
    public final int kind;

    public DownloadsAndShortsSharedStatement(final RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // Rows whose VIDEO_AVAILABILITY exceeds parameter 1, whose status is 2 or 5, and
                // whose three version columns equal parameters 2 to 4 get AVAILABLE_UNTIL 0 and
                // status 2.
                return "UPDATE DOWNLOADS SET AVAILABLE_UNTIL = 0, DOWNLOAD_STATUS = 2 WHERE VIDEO_AVAILABILITY > ? AND DOWNLOAD_STATUS IN (2,5) AND EMAC_ROOT_VERSION = ? AND VIDEO_CONFIG_VERSION = ? AND VIDEO_PLAYLIST_VERSION = ?";
            default:
                return "DELETE FROM SHORTS WHERE language = ?";
        }
    }
}
