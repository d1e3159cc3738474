/*
 * Inserts one LocalDownload through the DAO's insertAdapter inside a transaction and returns the
 * row id as a Long.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.db.query.LocalDownload;

import java.util.concurrent.Callable;

public final class InsertDownloadAndGetIdCallable implements Callable {
    public final DownloadDao_Impl dao;

    public final LocalDownload entity;

    public InsertDownloadAndGetIdCallable(final DownloadDao_Impl dao, final LocalDownload entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        final Long _result;
        RoomDatabase __db;
        __db = this.dao.database;
        __db.beginTransaction();
        try {
            // insertAndReturnId gives SQLite's row id for the written row. The value is held in
            // _result and returned only after endTransaction has committed.
            _result = this.dao.insertAdapter.insertAndReturnId(this.entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }

        return _result;
    }
}
