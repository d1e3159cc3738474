/*
 * Room deletion adapter that removes the FAVOURITES row matching a Favourite entity's program id
 * and language id.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.Favourite;

public final class FavouriteDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public FavouriteDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `FAVOURITES` WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Any entity that is not a Favourite fails here with a ClassCastException before anything
        // is bound.
        Favourite favourite = (Favourite) entity;
        // The program id fills the first placeholder and the language id the second, matching the
        // order in the WHERE clause.
        statement.bindString(1, favourite.programId);
        long l = favourite.languageId;

        statement.bindLong(2, l);
    }
}
