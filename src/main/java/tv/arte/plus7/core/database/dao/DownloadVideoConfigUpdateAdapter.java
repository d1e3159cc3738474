package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.search.f_2;
import app.db.query.DownloadUpdateVideoConfigAvailabilityUntil;

public final class DownloadVideoConfigUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadVideoConfigUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR ABORT makes a constraint violation undo this statement's changes and raise an error.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`VIDEO_CONFIG` = ?,`VIDEO_AVAILABILITY` = ?,`AVAILABLE_UNTIL` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        DownloadUpdateVideoConfigAvailabilityUntil downloadUpdateVideoConfigAvailabilityUntil = (DownloadUpdateVideoConfigAvailabilityUntil) obj;
        statement.y(1, downloadUpdateVideoConfigAvailabilityUntil.programId);
        long languageId = downloadUpdateVideoConfigAvailabilityUntil.languageId;
        statement.k0(2, languageId);
        statement.y(3, downloadUpdateVideoConfigAvailabilityUntil.videoConfig);
        statement.k0(4, downloadUpdateVideoConfigAvailabilityUntil.videoAvailability);
        // AVAILABLE_UNTIL is always reset to 0
        statement.k0(5, 0);
        // Placeholders 6 and 7 reuse the values given to 1 and 2, so the key columns are rewritten
        // with the values they already hold.
        statement.y(6, downloadUpdateVideoConfigAvailabilityUntil.programId);
        statement.k0(7, languageId);
    }
}
