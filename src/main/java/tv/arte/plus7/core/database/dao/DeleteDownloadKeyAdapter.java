package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.DownloadDeleteProgramIdLanguage;

public final class DeleteDownloadKeyAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DeleteDownloadKeyAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Same DELETE as the LocalDownload adapter, but keyed from a DownloadDeleteProgramIdLanguage:
        // placeholder 1 is the program id, 2 the language id.
        return "DELETE FROM `DOWNLOADS` WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DownloadDeleteProgramIdLanguage downloadDeleteProgramRequest = (DownloadDeleteProgramIdLanguage) obj;
        statement.bindString(1, downloadDeleteProgramRequest.programId);
        statement.bindLong(2, downloadDeleteProgramRequest.languageId);
    }
}
