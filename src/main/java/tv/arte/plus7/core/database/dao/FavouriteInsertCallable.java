/*
 * Inserts one Favourite through the DAO's insertion adapter inside its own transaction and returns
 * the new row id as a Long.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.db.query.Favourite;

public final class FavouriteInsertCallable implements Callable {
    public final FavouritesDaoImpl db;
    public final Favourite entity;

    public FavouriteInsertCallable(FavouritesDaoImpl db, Favourite entity) {
        this.db = db;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        FavouritesDaoImpl dao = this.db;
        RoomDatabase database = dao.database;
        // The transaction is closed in the finally block; it commits only if
        // setTransactionSuccessful ran, so an insert that throws is rolled back and the exception
        // propagates.
        database.beginTransaction();

        Long result;
        try {
            result = dao.insertionAdapter.insertAndReturnId(this.entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return result;
    }
}
