/*
 * Inserts one LastViewed entity through the DAO's insert adapter inside a transaction and returns
 * the inserted row id.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import app.db.query.LastViewed;

public final class LastViewedInsertCallable implements Callable {
    public final LastViewedDaoImpl db;
    public final LastViewed entity;

    public LastViewedInsertCallable(LastViewedDaoImpl db, LastViewed entity) {
        this.db = db;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        LastViewedDaoImpl dao = this.db;
        RoomDatabase database = dao.database;
        // If the insert throws, endTransaction in the finally block runs without
        // setTransactionSuccessful having been called, so the change is rolled back.
        database.beginTransaction();

        Long result;
        try {
            result = dao.insertAdapter.insertAndReturnId(this.entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

        return result;
    }
}
