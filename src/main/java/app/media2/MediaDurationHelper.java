/*
 * Static wrapper that sets the media duration, in milliseconds, on a PlaybackMetrics builder. noop
 * does nothing.
 */
package app.media2;

import android.media.metrics.PlaybackMetrics;

public final class MediaDurationHelper {

    public static void setMediaDurationMillis(PlaybackMetrics.Builder builder, long durationMs) {
        builder.setMediaDurationMillis(durationMs);
    }

    public static void noop() { }
}
