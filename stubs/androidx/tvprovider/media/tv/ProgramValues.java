// Part of the stand-in for androidx.tvprovider (not served by any registry here): the program
// columns shared by preview and watch-next programs, kept as ContentValues.
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.media.tv.TvContract;
import android.net.Uri;

@SuppressWarnings("unchecked")
abstract class ProgramValues<B extends ProgramValues<B>> {
    final ContentValues values;

    ProgramValues(ContentValues values) {
        this.values = values;
    }

    public B setTitle(String title) {
        values.put(TvContract.PreviewPrograms.COLUMN_TITLE, title);
        return (B) this;
    }

    public B setDescription(String description) {
        values.put(TvContract.PreviewPrograms.COLUMN_SHORT_DESCRIPTION, description);
        return (B) this;
    }

    public B setType(int type) {
        values.put(TvContract.PreviewPrograms.COLUMN_TYPE, type);
        return (B) this;
    }

    public B setPosterArtUri(Uri uri) {
        values.put(TvContract.PreviewPrograms.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
        return (B) this;
    }

    public B setIntentUri(Uri uri) {
        values.put(TvContract.PreviewPrograms.COLUMN_INTENT_URI, uri == null ? null : uri.toString());
        return (B) this;
    }

    public B setInternalProviderId(String id) {
        values.put(TvContract.PreviewPrograms.COLUMN_INTERNAL_PROVIDER_ID, id);
        return (B) this;
    }

    public B setContentId(String id) {
        values.put(TvContract.PreviewPrograms.COLUMN_CONTENT_ID, id);
        return (B) this;
    }

    public B setDurationMillis(int durationMillis) {
        values.put(TvContract.PreviewPrograms.COLUMN_DURATION_MILLIS, durationMillis);
        return (B) this;
    }

    public B setLastPlaybackPositionMillis(int positionMillis) {
        values.put(TvContract.PreviewPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, positionMillis);
        return (B) this;
    }

    public B setSeriesId(String seriesId) {
        values.put(TvContract.PreviewPrograms.COLUMN_SERIES_ID, seriesId);
        return (B) this;
    }
}
