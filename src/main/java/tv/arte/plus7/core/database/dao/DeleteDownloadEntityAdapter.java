package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.search.f_2;
import app.db.query.LocalDownload;

public final class DeleteDownloadEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DeleteDownloadEntityAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Only the two key fields of the LocalDownload are used; its other fields do not affect
        // which row is deleted.
        return "DELETE FROM `DOWNLOADS` WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        LocalDownload localDownload = (LocalDownload) obj;
        statement.y(1, localDownload.programId);
        statement.k0(2, localDownload.languageId);
    }
}
