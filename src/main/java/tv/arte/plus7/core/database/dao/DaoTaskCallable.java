/*
 * Puts two unrelated database writes behind one Callable, chosen by kind: kind 0 applies a
 * DownloadUpdateStatusAvailability through a DownloadDao_Impl's versionAdapter, and any other kind
 * binds a string into a ShortsDaoImpl's shared statement and executes it. The owner and value
 * fields must match the kind, because each branch casts them without checking and a mismatch fails
 * with ClassCastException. Both branches run inside a transaction and return Unit.INSTANCE.
 */
package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.query.DownloadUpdateStatusAvailability;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DaoTaskCallable implements Callable {
    public final Object owner;

    public final Object value;

    /**
     * Any value other than 0 takes the default branch, so 1 and 7 behave the same.
     */
    public final int kind;

    public DaoTaskCallable(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.owner = obj;
        this.value = obj2;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                DownloadDao_Impl downloadDao_Impl = (DownloadDao_Impl) this.owner;
                RoomDatabase roomDatabase = downloadDao_Impl.database;
                roomDatabase.beginTransaction();
                try {
                    // Returning from inside the try still runs endTransaction in the finally, and
                    // that commits because success was marked first.
                    downloadDao_Impl.versionAdapter.handle((DownloadUpdateStatusAvailability) this.value);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                ShortsDaoImpl shortsDaoImpl = (ShortsDaoImpl) this.owner;
                SharedSQLiteStatement sharedSQLiteStatement = shortsDaoImpl.insertionAdapter;
                RoomDatabase database = shortsDaoImpl.database;
                SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                String str = (String) this.value;
                // The string is bound to placeholder 1 before the transaction starts, on the
                // acquired statement that the outer finally releases.
                statement.bindString(1, str);
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    sharedSQLiteStatement.release(statement);
                }
        }
    }
}
