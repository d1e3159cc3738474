/*
 * Room update adapter that rewrites the FAVOURITES row matched by program id and language id with
 * the values of a Favourite.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.Favourite;

public final class FavouriteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public FavouriteUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR REPLACE `FAVOURITES` SET `PROGRAM_ID` = ?,`LANGUAGE_ID` = ?,`IS_FAVOURITE` = ?,`CREATED_AT` = ? WHERE `PROGRAM_ID` = ? AND `LANGUAGE_ID` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Favourite favourite = (Favourite) entity;
        statement.bindString(1, favourite.programId);
        long l = favourite.languageId;

        statement.bindLong(2, l);
        // As with the insert adapter, IS_FAVOURITE is forced to 1 whatever the entity holds.
        statement.bindLong(3, 1L);
        statement.bindLong(4, favourite.createdAt);
        // Placeholders 5 and 6 are the WHERE keys and reuse the same program and language ids, so
        // the row is rewritten in place and its key never changes.
        statement.bindString(5, favourite.programId);
        statement.bindLong(6, l);
    }
}
