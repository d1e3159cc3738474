// Part of the stand-in for androidx.tvprovider (not served by any registry here): copies a
// TvProvider cursor row into ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;

final class Rows {
    private Rows() {}

    static ContentValues read(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String name = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_NULL: values.putNull(name); break;
                case Cursor.FIELD_TYPE_INTEGER: values.put(name, cursor.getLong(i)); break;
                case Cursor.FIELD_TYPE_FLOAT: values.put(name, cursor.getDouble(i)); break;
                case Cursor.FIELD_TYPE_BLOB: values.put(name, cursor.getBlob(i)); break;
                default: values.put(name, cursor.getString(i)); break;
            }
        }
        return values;
    }
}
