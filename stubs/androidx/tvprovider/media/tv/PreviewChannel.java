// Stand-in for androidx.tvprovider's PreviewChannel (not served by any registry here): a preview
// channel row of the platform TvContract.Channels table, as ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;

public final class PreviewChannel {
    final ContentValues values;

    PreviewChannel(ContentValues values) {
        this.values = values;
    }

    public long getId() {
        Long id = values.getAsLong(TvContract.Channels._ID);
        return id == null ? -1L : id;
    }

    public CharSequence getDisplayName() {
        return values.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME);
    }

    public CharSequence getDescription() {
        return values.getAsString(TvContract.Channels.COLUMN_DESCRIPTION);
    }

    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.remove(TvContract.Channels._ID);
        copy.put(TvContract.Channels.COLUMN_TYPE, TvContract.Channels.TYPE_PREVIEW);
        return copy;
    }

    /**
     * Copies every column of the row, known or not, where the library's fromCursor reads only the
     * preview channel columns it knows, by name.
     */
    static PreviewChannel fromCursor(Cursor cursor) {
        return new PreviewChannel(Rows.read(cursor));
    }

    @Override
    public String toString() {
        return "PreviewChannel{" + values + "}";
    }

    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(PreviewChannel other) {
            values = new ContentValues(other.values);
        }

        public Builder setDisplayName(CharSequence displayName) {
            values.put(TvContract.Channels.COLUMN_DISPLAY_NAME, displayName == null ? null : displayName.toString());
            return this;
        }

        public Builder setDescription(CharSequence description) {
            values.put(TvContract.Channels.COLUMN_DESCRIPTION, description == null ? null : description.toString());
            return this;
        }

        public PreviewChannel build() {
            return new PreviewChannel(new ContentValues(values));
        }
    }
}
