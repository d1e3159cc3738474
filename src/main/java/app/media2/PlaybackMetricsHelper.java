/*
 * Static wrappers. One passes its three arguments in order to the MultiResolutionStreamInfo
 * constructor, whose parameters are width, height and physical camera id. The other sets the
 * stream type on a PlaybackMetrics builder.
 */
package app.media2;

import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsHelper {

    public static MultiResolutionStreamInfo createStreamInfo(int type, int stability,
        String name) {
        return new MultiResolutionStreamInfo(type, stability, name);
    }

    public static void setStreamType(PlaybackMetrics.Builder builder, int streamType) {
        builder.setStreamType(streamType);
    }
}
