package tv.arte.plus7.core.database.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.search.f_2;
import app.db.query.DownloadUpdateStatusAvailability;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class DaoTaskCallable implements Callable {
    public final Object owner;

    public final Object value;

    public final int kind;

    /**
     * Kind 0 expects a DownloadDao_Impl owner and a DownloadUpdateStatusAvailability value. Any
     * other kind expects a ShortsDaoImpl owner and a String value. A mismatch throws
     * ClassCastException in call.
     */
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
                roomDatabase.c();
                try {
                    downloadDao_Impl.versionAdapter.e((DownloadUpdateStatusAvailability) this.value);
                    roomDatabase.q();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.k();
                }
            default:
                ShortsDaoImpl shortsDaoImpl = (ShortsDaoImpl) this.owner;
                SharedSQLiteStatement sharedSQLiteStatement = shortsDaoImpl.insertionAdapter;
                RoomDatabase database = shortsDaoImpl.database;
                f_2 statement = sharedSQLiteStatement.a();
                String str = (String) this.value;
                // The string goes to placeholder 1 before either try block is entered.
                statement.y(1, str);
                // The outer finally runs after the inner one on every path.
                try {
                    database.c();
                    try {
                        statement.D();
                        database.q();
                        return Unit.INSTANCE;
                    } finally {
                        database.k();
                    }
                } finally {
                    sharedSQLiteStatement.c(statement);
                }
        }
    }
}
