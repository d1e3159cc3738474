/*
 * Inserts a list of entities through the DAO's insertAdapter in one transaction and returns
 * Unit.INSTANCE.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertAllShortsCallable implements Callable {
    public final ShortsBookmarksDaoImpl dao;

    public final List entities;

    public InsertAllShortsCallable(final ShortsBookmarksDaoImpl dao, final List entities) {
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase __db;
        __db = this.dao.database;
        __db.beginTransaction();
        try {
            // All rows go in under one transaction, so if any insert throws, none of the list is
            // kept. An empty list inserts nothing and still commits.
            this.dao.insertAdapter.insert(this.entities);
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
        }
    }
}
