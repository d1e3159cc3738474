/*
 * Updates the EMAC_ROOT text and its version number on the DOWNLOADS row identified by the program
 * id and language id in a DownloadUpdateEmacRootVersion.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.DownloadUpdateEmacRootVersion;

public final class DownloadEmacRootUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadEmacRootUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // The key columns are set to the same values they are matched on, so the row keeps its
        // key. OR ABORT undoes only this statement if it hits a constraint error.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`EMAC_ROOT` = ?,`EMAC_ROOT_VERSION` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        DownloadUpdateEmacRootVersion downloadUpdateEmacRootVersion = (DownloadUpdateEmacRootVersion) obj;
        statement.bindString(1, downloadUpdateEmacRootVersion.programId);
        // languageId is read once and bound at both 2 and 6: for programId "x" and languageId 2,
        // placeholders 1 and 5 get "x" and placeholders 2 and 6 get 2.
        long languageId = downloadUpdateEmacRootVersion.languageId;
        statement.bindLong(2, languageId);
        statement.bindString(3, downloadUpdateEmacRootVersion.emacRoot);
        statement.bindLong(4, downloadUpdateEmacRootVersion.emacRootVersion);
        statement.bindString(5, downloadUpdateEmacRootVersion.programId);
        statement.bindLong(6, languageId);
    }
}
