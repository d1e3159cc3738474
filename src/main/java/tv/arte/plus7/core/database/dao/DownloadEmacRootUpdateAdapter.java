package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.search.f_2;
import app.db.query.DownloadUpdateEmacRootVersion;

public final class DownloadEmacRootUpdateAdapter extends androidx.room.EntityDeletionOrUpdateAdapter {
    public DownloadEmacRootUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Only EMAC_ROOT and EMAC_ROOT_VERSION change; PROGRAM_ID and LANGUAGE_ID are set to the
        // same values the WHERE clause matches.
        return "UPDATE OR ABORT `DOWNLOADS` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`EMAC_ROOT` = ?,`EMAC_ROOT_VERSION` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void d(f_2 statement, Object obj) {
        DownloadUpdateEmacRootVersion downloadUpdateEmacRootVersion = (DownloadUpdateEmacRootVersion) obj;
        statement.y(1, downloadUpdateEmacRootVersion.programId);
        long languageId = downloadUpdateEmacRootVersion.languageId;
        statement.k0(2, languageId);
        statement.y(3, downloadUpdateEmacRootVersion.emacRoot);
        statement.k0(4, downloadUpdateEmacRootVersion.emacRootVersion);
        // Positions 5 and 6 must match 1 and 2, or the row key would change.
        statement.y(5, downloadUpdateEmacRootVersion.programId);
        statement.k0(6, languageId);
    }
}
