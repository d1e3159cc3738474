/*
 * Runs the same favourite delete as the entity-based adapter, but takes its key from a
 * DeleteFavourite request, so only the key fields are needed.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.DeleteFavourite;

public final class FavouriteDeleteByKeyAdapter extends EntityDeletionOrUpdateAdapter {
    public FavouriteDeleteByKeyAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FAVOURITES` WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DeleteFavourite request = (DeleteFavourite) entity;
        // The binding order must match the query: the program id goes to placeholder 1 and the
        // language id to placeholder 2.
        statement.bindString(1, request.programId);
        long l = request.languageId;

        statement.bindLong(2, l);
    }
}
