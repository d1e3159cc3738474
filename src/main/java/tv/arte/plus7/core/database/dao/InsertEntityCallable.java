/*
 * Applies a DownloadUpdateStatus through the DAO's statusInsertAdapter inside a transaction and
 * returns Unit.INSTANCE.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;

import app.db.query.DownloadUpdateStatus;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertEntityCallable implements Callable {
    public final DownloadDao_Impl dao;

    public final DownloadUpdateStatus entity;

    public InsertEntityCallable(final DownloadDao_Impl dao, final DownloadUpdateStatus entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public final Object call() throws Exception {
        RoomDatabase __db;
        __db = this.dao.database;
        __db.beginTransaction();
        try {
            // The adapter is driven through handle for this single entity, so its statement is
            // bound and run once.
            this.dao.statusInsertAdapter.handle(this.entity);
            __db.setTransactionSuccessful();
            // Returning inside the try still runs the finally, so endTransaction commits before
            // the caller receives Unit.
            return Unit.INSTANCE;
        } finally {
            __db.endTransaction();
        }
    }
}
