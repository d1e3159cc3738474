/*
 * Deletes one DOWNLOADS row, matched by the program id and language id taken from a LocalDownload.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.LocalDownload;

public final class DeleteDownloadEntityAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DeleteDownloadEntityAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `DOWNLOADS` WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        LocalDownload localDownload = (LocalDownload) obj;
        // Placeholder order follows the WHERE clause, program id at 1 and language id at 2: with
        // programId "a1" and languageId 3, the row holding both is removed, while a row for "a1"
        // in language 4 stays.
        statement.bindString(1, localDownload.programId);
        statement.bindLong(2, localDownload.languageId);
    }
}
