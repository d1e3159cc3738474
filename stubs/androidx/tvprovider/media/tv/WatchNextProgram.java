// Stand-in for androidx.tvprovider's WatchNextProgram (not served by any registry here): a row of
// the platform TvContract.WatchNextPrograms table, as ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.database.Cursor;
import android.media.tv.TvContract;

public final class WatchNextProgram {
    /**
     * Names fewer columns than the library's projection, which also lists the other program
     * columns its class reads, such as the episode and season ones.
     */
    public static final String[] PROJECTION = {
        TvContract.WatchNextPrograms._ID,
        TvContract.WatchNextPrograms.COLUMN_TYPE,
        TvContract.WatchNextPrograms.COLUMN_TITLE,
        TvContract.WatchNextPrograms.COLUMN_SHORT_DESCRIPTION,
        TvContract.WatchNextPrograms.COLUMN_POSTER_ART_URI,
        TvContract.WatchNextPrograms.COLUMN_INTENT_URI,
        TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID,
        TvContract.WatchNextPrograms.COLUMN_CONTENT_ID,
        TvContract.WatchNextPrograms.COLUMN_SERIES_ID,
        TvContract.WatchNextPrograms.COLUMN_DURATION_MILLIS,
        TvContract.WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
        TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE,
        TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS,
    };

    final ContentValues values;

    WatchNextProgram(ContentValues values) {
        this.values = values;
    }

    public long getId() {
        Long id = values.getAsLong(TvContract.WatchNextPrograms._ID);
        return id == null ? -1L : id;
    }

    public String getContentId() {
        return values.getAsString(TvContract.WatchNextPrograms.COLUMN_CONTENT_ID);
    }

    public String getInternalProviderId() {
        return values.getAsString(TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public String getSeriesId() {
        return values.getAsString(TvContract.WatchNextPrograms.COLUMN_SERIES_ID);
    }

    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.remove(TvContract.WatchNextPrograms._ID);
        return copy;
    }

    /**
     * Copies every column the cursor row holds, where the library's fromCursor reads only the
     * program columns it knows, by name.
     */
    public static WatchNextProgram fromCursor(Cursor cursor) {
        return new WatchNextProgram(Rows.read(cursor));
    }

    @Override
    public String toString() {
        return "WatchNextProgram{" + values + "}";
    }

    public static final class Builder extends ProgramValues<Builder> {
        public Builder() {
            super(new ContentValues());
        }

        public Builder(WatchNextProgram other) {
            super(new ContentValues(other.values));
        }

        public Builder setWatchNextType(int type) {
            values.put(TvContract.WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, type);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long time) {
            values.put(TvContract.WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, time);
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(new ContentValues(values));
        }
    }
}
