/*
 * Static wrapper that sets the playback type on a PlaybackMetrics builder.
 */
package app.media2;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackTypeHelper {

    public static void setPlaybackType(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }
}
