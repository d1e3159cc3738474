// Stand-in for androidx.tvprovider's Channel (not served by any registry here): a builder over the
// platform TvContract.Channels columns, read from and written to ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;
import android.net.Uri;

public final class Channel {
    final ContentValues values;

    Channel(ContentValues values) {
        this.values = values;
    }

    public long getId() {
        Long id = values.getAsLong(TvContract.Channels._ID);
        return id == null ? -1L : id;
    }

    public String getDisplayName() {
        return values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME);
    }

    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.remove(TvContract.Channels._ID);
        return copy;
    }

    /**
     * Copies every column the cursor row holds, each as its stored type, where the library's
     * fromCursor reads only the channel columns it knows, by name.
     */
    public static Channel fromCursor(Cursor cursor) {
        return new Channel(Rows.read(cursor));
    }

    @Override
    public String toString() {
        return "Channel{" + values + "}";
    }

    public static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder() {}

        public Builder setType(String type) {
            values.put(TvContract.Channels.COLUMN_TYPE, type);
            return this;
        }

        public Builder setDisplayName(String displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(TvContract.Channels.COLUMN_DESCRIPTION, description);
            return this;
        }

        public Builder setAppLinkIntentUri(Uri uri) {
            values.put(TvContract.Channels.COLUMN_APP_LINK_INTENT_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Channel build() {
            return new Channel(new ContentValues(values));
        }
    }
}
