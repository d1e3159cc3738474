/*
 * Inserts one SSTRequestDb through a SstRequestDaoImpl's insertAdapter inside a transaction and
 * returns the row id it reports.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.db.query.SSTRequestDb;

import java.util.concurrent.Callable;

public final class InsertDownloadCallable implements Callable {
    public final SstRequestDaoImpl dao;

    public final SSTRequestDb entity;

    public InsertDownloadCallable(final SstRequestDaoImpl dao, final SSTRequestDb entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase __db;
        Long _result;
        __db = this.dao.database;
        __db.beginTransaction();
        try {
            // If the insert throws, success is never marked, so endTransaction rolls back and the
            // exception propagates with no result.
            _result = this.dao.insertAdapter.insertAndReturnId(this.entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

        return _result;
    }
}
