/*
 * Room insertion adapter that writes one FAVOURITES row from a Favourite entity, stamping it with
 * the entity's creation time.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.query.Favourite;

public final class FavouriteInsertAdapter extends EntityInsertionAdapter {
    public FavouriteInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that conflicts with a unique key is replaced instead of the
        // insert failing, so re-adding a favourite overwrites it.
        return "INSERT OR REPLACE INTO `FAVOURITES` (`PROGRAM_ID`,`LANGUAGE_ID`,`IS_FAVOURITE`,`CREATED_AT`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Favourite favourite = (Favourite) entity;
        statement.bindString(1, favourite.programId);
        long l = favourite.languageId;

        statement.bindLong(2, l);
        // IS_FAVOURITE is bound as the constant 1 rather than read from the entity, so every
        // inserted row is marked as a favourite.
        statement.bindLong(3, 1L);
        statement.bindLong(4, favourite.createdAt);
    }
}
