/*
 * Reports a selected stream to two measurement services: eStat, when the player config carries
 * eStat settings, and AGF analytics, when an AGF config is given and tracking is enabled. The
 * reference must already hold a ContentVideoTracker.
 */
package tv.arte.plus7.presentation.playback

import fr.evdevio.mesure.library.android.EstatStreamingTagger
import kotlin.jvm.internal.Ref
import stream.SelectedStream
import tracking.ContentVideoTracker
import app.tracking.PlaybackTracker
import tv.arte.plus7.api.common.AGFTrackingConfig
import tv.arte.plus7.api.player.PlayerVideoResult

internal suspend fun trackVideoPlayback(
    contentVideoTracker: Ref.ObjectRef<PlaybackTracker?>,
    tempStreams: SelectedStream,
    playerVideoResult: PlayerVideoResult,
    agfTracking: AGFTrackingConfig?,
    shouldTrack: Boolean
) {
    // Throws if the reference is still null, and the cast throws if it holds another tracker type.
    val tracker = (contentVideoTracker.element
        ?: throw UninitializedPropertyAccessException("lateinit property contentVideoTracker has not been initialized")) as ContentVideoTracker
    val eStatTracking = playerVideoResult.configAttributes().stat?.eStat
    val agfTrackingConfig = agfTracking
    val isLiveStream = playerVideoResult.playerConfig.attributes.live
    // eStat is called even when shouldTrack is false, with the flag passed through; a live flag
    // selects LIVE, otherwise REPLAY.
    if (eStatTracking != null) {
        val eStatType = tracker.eStatTracker
        if (isLiveStream) {
            eStatType.track(tempStreams, eStatTracking, EstatStreamingTagger.StreamingType.LIVE, shouldTrack)
        } else {
            eStatType.track(tempStreams, eStatTracking, EstatStreamingTagger.StreamingType.REPLAY, shouldTrack)
        }
    }
    // For live streams the AGF config is flagged live before it is sent.
    if (shouldTrack && agfTrackingConfig != null) {
        if (isLiveStream) {
            agfTrackingConfig.setLiveStream(true)
        }
        tracker.analytics._track(agfTrackingConfig)
    }
}
